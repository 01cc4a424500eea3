package unnamed;

/**
 * Answers a pending call once the texture it waits for has been released.
 */
public interface ReplyTrigger {
    /**
     * Call only after the texture is released; the pending call is answered then.
     */
    void releaseTexture();
}
