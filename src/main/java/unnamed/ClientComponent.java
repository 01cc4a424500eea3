package unnamed;

/** A component that ValueProvider.provide hands out. */
public interface ClientComponent {
}
