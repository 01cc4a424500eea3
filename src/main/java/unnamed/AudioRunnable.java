package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Work queued on an executor. Kind 3 fetches the audio manager of the context (first) into
 * ParcelUtils.audioManager and opens the waiter (second). Kind 19 completes the initialization
 * result of the MultiRoleAdapter's InitTracker (first) with the status text (second).
 */
public final class AudioRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public AudioRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // The manager is stored before the waiter opens, so code waiting on the waiter
                // finds it set.
                ParcelUtils.audioManager = (AudioManager) ((Context) first).getSystemService(Context.AUDIO_SERVICE);
                ((CountDownWaiter) second).open();
                return;
            case 19:
                ((InitTracker) ((MultiRoleAdapter) first).delegate).result.set(second);
                return;
            default:
                // Only kinds 3 and 19 are handled.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
