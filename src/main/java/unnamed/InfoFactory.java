package unnamed;

/**
 * Supplies the message information that protobuf schemas are built from.
 */
public interface InfoFactory {
}
