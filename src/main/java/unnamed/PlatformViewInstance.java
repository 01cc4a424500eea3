package unnamed;

/**
 * The platform view a ViewFactory creates; also an EmbeddedView.
 */
public interface PlatformViewInstance extends EmbeddedView {
}
