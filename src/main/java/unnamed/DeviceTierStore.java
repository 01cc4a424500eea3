package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The device's memory and processor tiers as the remote config gives them; the advertised memory
 * tier is also kept in the app's preferences, through {@link #context}.
 */
public final class DeviceTierStore {
    public final Context context;
    /**
     * All three start null; AtomicReference makes each set visible to any thread reading it.
     */
    public final AtomicReference<AvailableMemoryTier> availableMemoryTier = new AtomicReference<>();
    public final AtomicReference<ProcessorTier> processorTier = new AtomicReference<>();
    public final AtomicReference<AdvertisedMemoryTier> advertisedMemoryTier = new AtomicReference<>();

    public DeviceTierStore(Context context) {
        this.context = context;
    }
}
