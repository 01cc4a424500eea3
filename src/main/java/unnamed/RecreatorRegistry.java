package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Names of the classes to recreate when the owner's saved state is restored. Created lazily by
 * the owner's first registerRestorer call; a name added twice is kept once, in first-added order.
 */
public class RecreatorRegistry {
    public final PlatformChannelHandler owner;
    /**
     * A LinkedHashSet keeps each name once, in the order it was first added.
     */
    public final Set<String> classNames = new LinkedHashSet<>();

    public RecreatorRegistry(PlatformChannelHandler owner) {
        this.owner = owner;
    }
}
