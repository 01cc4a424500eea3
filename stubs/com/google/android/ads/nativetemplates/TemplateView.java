// Stand-in for the native templates' TemplateView, the root view of a native ad template layout:
// it keeps the styles and the ad given to it and applies the main background to itself.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.LoadedNativeAd;
import unnamed.TemplateStyle;

public class TemplateView extends FrameLayout {
    public TemplateStyle styles;
    public LoadedNativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyle styles) {
        this.styles = styles;
        if (styles.mainBackground != null) {
            setBackground(styles.mainBackground);
        }
    }

    /**
     * Only stored here; the real view fills the template's views.
     */
    public void setNativeAd(LoadedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
