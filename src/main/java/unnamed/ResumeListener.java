package unnamed;

/**
 * Told when its host resumes.
 */
public interface ResumeListener {

    /**
     * Called when the host resumes; it takes no arguments.
     */
    void onResume();
}
