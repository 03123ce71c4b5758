package graph.layout.grouping;

/**
 * Keys of the grouping data: the group flag, the node id and the parent id of each node.
 */
public final class GroupKeys {

    public static final Object GROUP_FLAG_KEY = "GroupKeys.GROUP_FLAG";
    public static final Object NODE_ID_KEY = "GroupKeys.NODE_ID";
    public static final Object PARENT_ID_KEY = "GroupKeys.PARENT_ID";

    private GroupKeys() {
    }
}
