package unnamed;

/** Identifies a piece of work: its spec id and generation. */
public record WorkId(String workSpecId, int generation) {
}
