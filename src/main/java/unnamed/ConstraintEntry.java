package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/** The constraints of one view: attribute sections by tag, and its custom attributes. */
public class ConstraintEntry {
    /**
     * -1 until a view id is assigned.
     */
    public int viewId = -1;
    /** True for a ConstraintOverride, whose attributes change an existing constraint. */
    public final boolean isOverride;
    public final Section layout = new Section();
    public final Section motion = new Section();
    public final Section propertySet = new Section();
    public final Section transform = new Section();
    public final Map<String, Object> customAttributes = new HashMap<>();

    public ConstraintEntry(boolean isOverride) {
        this.isOverride = isOverride;
    }

    /** The attributes of one section tag, by name. */
    public static class Section {
        public final Map<String, String> values = new HashMap<>();
        public boolean isGuideline;
        /** 1 for a barrier. */
        public int helperType;

        /**
         * Adds to any values already present, and a repeated name keeps its last value. Values
         * stay as raw strings; context is not read.
         */
        public void fill(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }
}
