package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/** A constraint set: constraint entries by view id. */
public class LayoutConstraints {
    public final Map<Integer, ConstraintEntry> constraints = new HashMap<>();

    /**
     * Reads a Constraint-like tag: its "id" attribute gives the view id, resolved the way
     * loadConstraintSet resolves its own id ("@+id/name" by name, else "@123" as a number), and all
     * its attributes fill the layout section.
     */
    public static ConstraintEntry readConstraint(Context context, AttributeSet attrs, boolean isOverride) {
        ConstraintEntry entry = new ConstraintEntry(isOverride);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String value = attrs.getAttributeValue(i);
            if ("id".equals(attrs.getAttributeName(i)) && value != null) {
                // getIdentifier returns 0 when no id resource has that name.
                int id = value.contains("/") ? context.getResources().getIdentifier(
                        value.substring(value.indexOf('/') + 1), "id", context.getPackageName()) : 0;
                // Otherwise the text after the first character is parsed, so "@123" gives 123; an
                // unknown "@+id/x" throws NumberFormatException.
                entry.viewId = id != 0 ? id : Integer.parseInt(value.substring(1));
            }
        }
        // The layout section reads every attribute, including id.
        entry.layout.fill(context, attrs);
        return entry;
    }
}
