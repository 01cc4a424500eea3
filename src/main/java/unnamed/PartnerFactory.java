package unnamed;

/**
 * The return type is Object, so callers check for null and then cast to PartnerSession.
 */
public interface PartnerFactory {
    /** A PartnerSession, or null when the partner name or version is empty. */
    Object buildAdapterInfo();
}
