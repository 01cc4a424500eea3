package unnamed;

/**
 * Where the settings of a config key go. The kind says what the receiver is: 0 a
 * {@link SettingsHolder}, 1 a {@link DeviceTierStore}, any other a {@link ConsentHolder}.
 */
public final class ConfigTarget {
    /**
     * Any value besides 0 and 1, negative included, means a ConsentHolder receiver.
     */
    public final int kind;
    public final Object receiver;

    public ConfigTarget(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }
}
