/*
 * Carries one system chrome style as final fields, each set once by the constructor and never
 * changed after it.
 */
package unnamed;

/**
 * The system chrome style sent on flutter/platform. Null colors and flags were not given; a
 * brightness of 0 was not given, 1 is light and 2 is dark.
 */
public final class ChromeStyle {
    public final Integer statusBarColor;
    public final int statusBarIconBrightness;
    public final Boolean systemStatusBarContrastEnforced;
    public final Integer systemNavigationBarColor;
    /**
     * The navigation bar fields repeat the status bar ones, plus a divider color that the status
     * bar has no counterpart for.
     */
    public final int systemNavigationBarIconBrightness;
    public final Integer systemNavigationBarDividerColor;
    public final Boolean systemNavigationBarContrastEnforced;

    /**
     * Stores each argument as given, with no checks, so a brightness outside 0 to 2 or a null
     * color is kept unchanged.
     */
    public ChromeStyle(Integer statusBarColor, int statusBarIconBrightness, Boolean systemStatusBarContrastEnforced,
            Integer systemNavigationBarColor, int systemNavigationBarIconBrightness,
            Integer systemNavigationBarDividerColor, Boolean systemNavigationBarContrastEnforced) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.systemStatusBarContrastEnforced = systemStatusBarContrastEnforced;
        this.systemNavigationBarColor = systemNavigationBarColor;
        this.systemNavigationBarIconBrightness = systemNavigationBarIconBrightness;
        this.systemNavigationBarDividerColor = systemNavigationBarDividerColor;
        this.systemNavigationBarContrastEnforced = systemNavigationBarContrastEnforced;
    }
}
