package unnamed;

public interface DatabaseCallback {
    /** Called for each connection once it is configured. */
    void onOpen(DatabaseConnection connection);
}
