package unnamed;

/**
 * A message info factory made of several, tried in the order of {@link #factories}.
 */
public final class CompositeInfoFactory implements InfoFactory {
    /**
     * Null until assigned. Reordering the array changes which factory is tried first.
     */
    public InfoFactory[] factories;
}
