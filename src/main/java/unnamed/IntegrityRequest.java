package unnamed;

/** A request to prepare integrity tokens. */
public class IntegrityRequest {
}
