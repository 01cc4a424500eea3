package unnamed;

/**
 * A caller's hold on the shared JavaScript engine. Releasing it gives the hold up; releasing
 * again changes nothing.
 */
public class EngineHandle {
    public boolean released;

    /**
     * Once true it stays true; calling again sets it harmlessly.
     */
    public void release() {
        released = true;
    }
}
