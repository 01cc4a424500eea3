package unnamed;

/**
 * Another name for MethodResult, under which some callers answer a method call.
 */
public interface CallResult extends MethodResult {
}
