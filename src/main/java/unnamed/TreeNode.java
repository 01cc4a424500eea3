package unnamed;

import java.util.ArrayList;

/** A node with children, in order. */
public class TreeNode extends Node {
    /**
     * List order is child order; the field is final but the list stays mutable.
     */
    public final ArrayList<Node> children = new ArrayList<>();
}
