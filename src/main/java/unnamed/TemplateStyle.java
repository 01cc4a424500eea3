package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * The styles a native ad template applies: backgrounds, text colors, typefaces and text sizes of
 * the call to action and the three texts. Null (or 0) leaves the template's default.
 */
public final class TemplateStyle {
    public ColorDrawable mainBackground;

    public ColorDrawable callToActionBackground;
    /**
     * Color ints are 0 when unset, so fully transparent black cannot be chosen; it reads as the
     * default.
     */
    public int callToActionTextColor;
    public Typeface callToActionTypeface;
    /**
     * Text sizes likewise: 0 keeps the template's size, so only a nonzero size applies.
     */
    public float callToActionTextSize;

    public ColorDrawable primaryBackground;
    public int primaryTextColor;
    public Typeface primaryTypeface;
    public float primaryTextSize;

    public ColorDrawable secondaryBackground;
    public int secondaryTextColor;
    public Typeface secondaryTypeface;
    public float secondaryTextSize;

    public ColorDrawable tertiaryBackground;
    public int tertiaryTextColor;
    public Typeface tertiaryTypeface;
    public float tertiaryTextSize;
}
