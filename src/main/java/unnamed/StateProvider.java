package unnamed;

/** Something whose saved state is registered under a key in a StateRegistryImpl. */
public interface StateProvider {
}
