package unnamed;

/**
 * A pending result that async callbacks complete: with a value on success, or with an exception.
 */
public class ResultFuture extends AbstractResult {
}
