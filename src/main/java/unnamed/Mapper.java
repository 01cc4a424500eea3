package unnamed;

/** Maps a tree node to the node that replaces it. */
public interface Mapper {
    /**
     * Takes one node and returns the node to put in its place.
     */
    Node apply(Node node);
}
