package unnamed;

import java.util.HashMap;

/**
 * The view factories by view type name.
 */
public class ViewRegistry {
    /**
     * One factory per view type; putting the same name again replaces the earlier factory.
     */
    public final HashMap<String, ViewFactory> factories = new HashMap<>();
}
