package unnamed;

import java.util.List;

/** Checks the reflection access filters that findObjectConstructor is given. */
public final class AccessFilters {
    private AccessFilters() {
    }

    /**
     * Returns true when reflective access is unrestricted, that is when no access filter is
     * registered. No class is passed here, so any registered filter counts as a restriction.
     */
    public static boolean apply(List<?> filters) {
        // A null list counts the same as an empty one: nothing restricts access.
        return filters == null || filters.isEmpty();
    }
}
