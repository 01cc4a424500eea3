package unnamed;

import android.content.Context;

/** A client component wrapping an inner one with the app identity of an AdComponent. */
public class ComponentClient implements ClientComponent {
    /**
     * All fields are final and set only by the constructor. The class has no behaviour of its own.
     */
    public final Context context;
    public final ClientComponent inner;
    public final String name;
    public final int versionCode;
    public final AdComponent component;
    public final TaggedFactory factory;

    public ComponentClient(Context context, ClientComponent inner, String name, int versionCode, AdComponent component,
            TaggedFactory factory) {
        this.context = context;
        this.inner = inner;
        this.name = name;
        this.versionCode = versionCode;
        this.component = component;
        this.factory = factory;
    }
}
