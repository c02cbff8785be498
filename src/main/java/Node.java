/**
 * A singly linked entry holding a key object and the following node.
 */
public final class Node
{
    public Node next;
    public Object key;
}
