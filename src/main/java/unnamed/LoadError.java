package unnamed;

/** Why a URL failed to load: an error code and its description. */
public class LoadError {
    public final int code;
    public final String description;

    public LoadError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        // The description is printed as it is, so null shows as "null".
        return "LoadError{code=" + code + ", description=" + description + "}";
    }
}
