package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies remote config entries to what is registered for their keys.
 */
public final class RemoteConfigApplier {
    /** What is registered per config key: targets first, then listeners. */
    public static final class Handlers {
        public final Map<String, ConfigTarget> targets = new HashMap<>();
        public final Map<String, ConfigMapListener> listeners = new HashMap<>();
    }

    /**
     * One Handlers per applier, created with it and never replaced.
     */
    public final Handlers handlers = new Handlers();
}
