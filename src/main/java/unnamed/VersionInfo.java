/*
 * Pairs a major and a minor version number, stored without checks.
 */
package unnamed;

public class VersionInfo {
    public final int major;
    public final int minor;

    public VersionInfo(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }
}
