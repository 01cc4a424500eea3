package unnamed;

/** Marks one start of a piece of work; the same token is handed back to stop it. */
public class WorkToken {
    /**
     * There is no equals or hashCode override, so two tokens with the same workId are distinct.
     */
    public final String workId;

    public WorkToken(String workId) {
        this.workId = workId;
    }

    @Override
    public String toString() {
        return "WorkToken(" + workId + ")";
    }
}
