package unnamed;

/** The token work is started with, kept until it is stopped. */
public record StartToken(WorkId id) {
}
