package unnamed;

/** A measurement partner's name and version. */
public class PartnerInfo {
    /**
     * Neither field is checked here; empty values are stored as given.
     */
    public final String name;
    public final String version;

    public PartnerInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
