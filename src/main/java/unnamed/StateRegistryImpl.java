package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saved-state registry state: the providers by key (guarded by lock), whether the restored state
 * has arrived and what is left of it, and whether changes are still accepted (false once saving
 * has started).
 */
public final class StateRegistryImpl {
    public final Object lock = new Object();
    /**
     * A LinkedHashMap, so providers iterate in the order their keys were first put.
     */
    public final Map<String, StateProvider> providers = new LinkedHashMap<>();
    public boolean restored;
    public Bundle restoredState;
    public boolean acceptingChanges = true;
}
