package unnamed;

/**
 * A holder for constants. The keys must match those used in the overlay's tracked-view map.
 */
public final class AdViewConstants {
    /** Asset keys of the overlay views a click may go through. */
    public static final KeyList TRACKED_KEYS = new KeyList("headline", "body", "call_to_action", "icon", "image",
            "media_view", "advertiser", "store", "price", "star_rating");
}
