package unnamed;

/**
 * Looks up a localized string resource by key, for the given locale or the default one when the
 * locale is null.
 */
public interface StringResourceProvider {
    /**
     * locale may be null; implementers must then answer for the default locale.
     */
    String getStringResource(String key, String locale);
}
