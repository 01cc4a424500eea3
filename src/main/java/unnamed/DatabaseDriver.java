package unnamed;

/** Opens SQLite connections: a file path, or ":memory:". */
public interface DatabaseDriver {
    /**
     * ":memory:" gives a database of its own that ends when its connection closes.
     */
    DatabaseConnection open(String fileName);
}
