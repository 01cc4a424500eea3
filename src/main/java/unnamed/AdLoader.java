package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the ad config and knows the adapters available; {@link #lookup} finds one by name.
 */
public final class AdLoader {
    public final LoaderState state = new LoaderState();
    public final List<AdapterInfo> adapters = new ArrayList<>();

    /**
     * Returns the first adapter with the given name, compared ignoring case when ignoreCase is
     * true, or null if there is none.
     */
    public AdapterInfo lookup(String name, boolean ignoreCase) {
        // Synchronizes on the list itself. Additions made under the same lock cannot interleave
        // with the scan.
        synchronized (adapters) {
            for (AdapterInfo info : adapters) {
                // name must not be null. An entry with a null name never matches.
                if (ignoreCase ? name.equalsIgnoreCase(info.name) : name.equals(info.name)) {
                    return info;
                }
            }
        }
        return null;
    }
}
