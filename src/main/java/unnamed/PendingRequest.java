package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A request waiting for its evaluated path. Once the path is known (or evaluation failed), its
 * builder makes the result list from the request's parts and its listener gets that list.
 */
public class PendingRequest {
    /** Builds the result list of a request. */
    public interface Builder {
        ArrayList build(Object source, Object target, boolean flag, String key, String path, List items,
                Object settings, Object options);
    }

    /** Receives the result list with its extras. */
    public interface Listener {
        /**
         * results is the built list, and extras is the request's ResultExtras passed along
         * unchanged.
         */
        void deliver(ArrayList results, ResultExtras extras);
    }

    public final Builder builder;
    public final Listener listener;
    public final Object source;
    public final Object target;
    public final Object settings;
    public final Object options;
    public final ResultExtras extras;
    /**
     * Kept by reference and may change later. Build from collectItems() rather than from this live
     * list.
     */
    public final List items;

    public PendingRequest(Builder builder, Listener listener, Object source, Object target, Object settings,
            Object options, ResultExtras extras, List items) {
        this.builder = builder;
        this.listener = listener;
        this.source = source;
        this.target = target;
        this.settings = settings;
        this.options = options;
        this.extras = extras;
        this.items = items;
    }

    /** A copy of the request's items as they are now, so later changes don't reach a built result. */
    public List collectItems() {
        // A shallow copy: the list is new, but the item objects in it are shared.
        return new ArrayList<>(items);
    }
}
