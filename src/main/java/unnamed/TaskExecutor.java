package unnamed;

/** A task pool, told apart by kind. */
public final class TaskExecutor {
    /**
     * The only state; equals is not overridden, so pools compare by identity.
     */
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }
}
