package unnamed;

import android.content.Context;

/** The app identity an ad client component is built for. */
public class AdComponent {
    public final Context context;
    public final String name;
    public final int versionCode;

    /**
     * The fields are final, so the identity cannot change once it is built.
     */
    public AdComponent(Context context, String name, int versionCode) {
        this.context = context;
        this.name = name;
        this.versionCode = versionCode;
    }
}
