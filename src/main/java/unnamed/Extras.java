package unnamed;

/** The expand option of a tree node (see ParcelUtils.normalizeNodes). */
public final class Extras {
}
