package unnamed;

/** Supplies a dependency; bound into a set together with its scope by bindSingletonSet. */
public interface DependencyProvider {
}
