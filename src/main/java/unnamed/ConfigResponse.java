package unnamed;

import java.util.ArrayList;

/**
 * A remote config response; its payload lists the config entries in order.
 */
public final class ConfigResponse {
    /** The entries of a response. */
    public static final class Payload {
        public final ArrayList<ConfigEntry> entries;

        /**
         * The list is stored as given, not copied, so later changes to it show through.
         */
        public Payload(ArrayList<ConfigEntry> entries) {
            this.entries = entries;
        }
    }

    public final Payload payload;

    public ConfigResponse(Payload payload) {
        this.payload = payload;
    }
}
