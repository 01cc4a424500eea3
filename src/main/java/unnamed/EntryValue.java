package unnamed;

/**
 * A value stored under a key by the keyed multimap role of {@link MultiRoleAdapter}.
 */
public interface EntryValue {
}
