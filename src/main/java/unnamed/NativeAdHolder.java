package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * A native ad shown through a template: its id, the manager told about its events, the template
 * options chosen for it, and the template view once one is bound.
 */
public class NativeAdHolder {
    /** Told about the ads it manages. */
    public interface Manager {
        /**
         * adId says which managed ad loaded. responseInfo is passed through untyped.
         */
        void onNativeAdLoaded(int adId, Object responseInfo);
    }

    /** Which template layout to inflate. */
    public static final class TemplateType {
        /**
         * The layout resource id of the template.
         */
        public final int layoutId;

        public TemplateType(int layoutId) {
            this.layoutId = layoutId;
        }
    }

    /** The typefaces a template text may use. */
    public enum FontStyle {
        NORMAL(Typeface.DEFAULT),
        BOLD(Typeface.DEFAULT_BOLD),
        /**
         * Built once, when the enum initializes, as the italic style of the default typeface.
         */
        ITALIC(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)),
        MONOSPACE(Typeface.MONOSPACE);

        private final Typeface typeface;

        FontStyle(Typeface typeface) {
            this.typeface = typeface;
        }

        public Typeface typeface() {
            return typeface;
        }
    }

    /** The style of one template text; a null field keeps the template's default. */
    public static final class TextStyle {
        public final ColorDrawable backgroundColor;
        public final ColorDrawable textColor;
        public final FontStyle fontStyle;
        /**
         * Null keeps the template's default text size. Read it through fontSize().
         */
        private final Float fontSize;

        public TextStyle(ColorDrawable backgroundColor, ColorDrawable textColor, FontStyle fontStyle, Float fontSize) {
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.fontStyle = fontStyle;
            this.fontSize = fontSize;
        }

        public Float fontSize() {
            return fontSize;
        }
    }

    /** The template and its styles; a null style keeps the template's default. */
    public static final class TemplateOptions {
        public final TemplateType templateType;
        /**
         * Null keeps the template's own background.
         */
        public final ColorDrawable mainBackground;
        public final TextStyle callToActionStyle;
        public final TextStyle primaryTextStyle;
        public final TextStyle secondaryTextStyle;
        public final TextStyle tertiaryTextStyle;

        /**
         * templateType picks the layout. Each TextStyle styles one template text, and a null style
         * keeps that text's default.
         */
        public TemplateOptions(TemplateType templateType, ColorDrawable mainBackground, TextStyle callToActionStyle,
                TextStyle primaryTextStyle, TextStyle secondaryTextStyle, TextStyle tertiaryTextStyle) {
            this.templateType = templateType;
            this.mainBackground = mainBackground;
            this.callToActionStyle = callToActionStyle;
            this.primaryTextStyle = primaryTextStyle;
            this.secondaryTextStyle = secondaryTextStyle;
            this.tertiaryTextStyle = tertiaryTextStyle;
        }
    }

    /**
     * The id the manager's callbacks take to tell its ads apart.
     */
    public final int adId;
    public final Manager manager;
    /**
     * The template options for this ad, fixed at construction.
     */
    public final TemplateOptions style;
    public final Context context;
    /**
     * Null until a template view is bound. It is set from outside; this class never assigns it.
     */
    public TemplateView templateView;

    public NativeAdHolder(int adId, Manager manager, TemplateOptions style, Context context) {
        this.adId = adId;
        this.manager = manager;
        this.style = style;
        this.context = context;
    }
}
