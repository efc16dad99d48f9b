/*
 * Red node of a tree whose updates build new red nodes through copyWith rather than changing this
 * one.
 */
package unnamed;

public class RedBlackRedNode<K, V> extends ValueNode<K, V> {

  RedBlackRedNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
    super(key, value, left, right);
  }

  RedBlackRedNode(K key, V value) {
    // Leaf form: both children are the node returned by EmptyNode.getInstance().
    super(key, value, EmptyNode.getInstance(), EmptyNode.getInstance());
  }

  @Override
  protected TreeNode.Color getColor() {
    return TreeNode.Color.RED;
  }

  @Override
  public boolean isRed() {
    return true;
  }

  @Override
  protected ValueNode<K, V> copyWith(
      K key, V value, TreeNode<K, V> newLeft, TreeNode<K, V> newRight) {
    // A null argument keeps this node's current part, so null can never replace a key, value or
    // child.
    K newKey = key == null ? getKey() : key;
    V newValue = value == null ? getValue() : value;
    newLeft = newLeft == null ? getLeft() : newLeft;
    newRight = newRight == null ? getRight() : newRight;
    return new RedBlackRedNode<>(newKey, newValue, newLeft, newRight);
  }

  @Override
  public int size() {
    // Counts this node plus both subtrees, recomputed on every call by walking the whole subtree.
    return getLeft().size() + 1 + getRight().size();
  }
}
