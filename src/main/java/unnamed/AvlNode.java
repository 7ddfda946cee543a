package unnamed;

/**
 * Immutable balanced binary tree with long keys. Each node stores its key relative to its
 * parent, so children are searched and updated with the offset from the parent's key.
 */
public final class AvlNode<V> {
  /**
   * Shared empty sentinel. A size of 0 marks a node as empty, and its children are null, so every
   * method checks size before touching them.
   */
  public static final AvlNode<Object> EMPTY = new AvlNode<>();

  public final int size;
  public final long key;
  public final V value;
  public final AvlNode<V> left, right;

  /**
   * Constructor for empty node, for the empty node value is left as null.
   */
  public AvlNode() {
    size = 0;
    key = 0;
    value = null;
    left = null;
    right = null;
  }

  public AvlNode(long key, V value, AvlNode<V> left, AvlNode<V> right) {
    this.key = key;
    this.value = value;
    this.left = left;
    this.right = right;
    // Size counts this node plus both subtrees. Children must never be null; use an empty node for
    // a missing child.
    this.size = left.size + 1 + right.size;
  }

  public V get(long key) {
    if (this.size == 0) {
      return null;
    }
    // Keys are relative to the parent. For example, under a root with key 10, a child key of -3
    // stands for 7, so get(7) passes offset -3 down.
    long offset = key - this.key;
    if (key < this.key) {
      return left.get(offset);
    } else if (key > this.key) {
      return right.get(offset);
    } else {
      return value;
    }
  }

  public AvlNode<V> put(long key, V value) {
    if (this.size == 0) {
      // A new leaf uses this empty node as both of its children.
      return new AvlNode<>(key, value, this, this);
    } else {
      long offset = key - this.key;
      if (key < this.key) {
        return this.withChildren(left.put(offset, value), right);
      } else if (key > this.key) {
        return this.withChildren(left, right.put(offset, value));
      } else if (value == this.value) {
        return this;
      } else {
        return new AvlNode<>(key, value, left, right);
      }
    }
  }

  /**
   * Rebalances only when a child actually changed; otherwise it returns this node.
   */
  public final AvlNode<V> withChildren(AvlNode<V> left, AvlNode<V> right) {
    if (left == this.left && right == this.right) {
      return this;
    } else {
      return AvlNode.balance(this.key, this.value, left, right);
    }
  }

  /**
   * Rebases the relative key when a node moves under a new parent. An empty node keeps key 0.
   */
  public final AvlNode<V> withKey(long key) {
    if (this.size == 0 || key == this.key) {
      return this;
    } else {
      return new AvlNode<>(key, this.value, this.left, this.right);
    }
  }

  // Balancing data structure

  public static <V> AvlNode<V> balance(long key, V value, AvlNode<V> left, AvlNode<V> right) {
    // Rotates when one side holds at least 5 times as many nodes as the other. Small trees with at
    // most one child node are never rotated.
    if ((left.size + right.size) <= 1) {
      // Too small to require balancing
      return new AvlNode<>(key, value, left, right);
    } else if (left.size >= 5 * right.size) {
      // Too big a left leg for right rotation
      AvlNode<V> l1 = left.left, r1 = left.right;
      // A single rotation suffices while the inner grandchild is smaller than twice the outer one;
      // otherwise a double rotation is used.
      if (r1.size < 2 * l1.size) {
        return rotateRight(key, value, left, right, l1, r1);
      } else {
        return doubleRotateRight(key, value, left, right, l1, r1);
      }
    } else if (right.size >= 5 * left.size) {
      // Too big a right leg for left rotation
      AvlNode<V> l1 = right.left, r1 = right.right;
      if (l1.size < 2 * r1.size) {
        return rotateLeft(key, value, left, right, l1, r1);
      } else {
        return doubleRotateLeft(key, value, left, right, l1, r1);
      }
    } else {
      // No rotation needed
      return new AvlNode<>(key, value, left, right);
    }
  }

  /**
   * Applies a single rotation to the right.
   */
  private static <V> AvlNode<V> rotateRight(long key, V value, AvlNode<V> left, AvlNode<V> right, AvlNode<V> l1, AvlNode<V> r1) {
    // The left child becomes the root with absolute key left.key+key. For example, with root 10
    // and left -4, the new root is 6 and the old root sits at +4 beneath it.
    return new AvlNode<>(
      left.key + key,
      left.value,
      l1,
      new AvlNode<>(-left.key, value, r1.withKey(r1.key + left.key), right)
    );
  }

  /**
   * Applies a double rotation of left, then right.
   */
  private static <V> AvlNode<V> doubleRotateRight(long key, V value, AvlNode<V> left, AvlNode<V> right, AvlNode<V> l1, AvlNode<V> r1) {
    AvlNode<V> l2 = r1.left;
    AvlNode<V> r2 = r1.right;
    return new AvlNode<>(
      r1.key + left.key + key,
      r1.value,
      new AvlNode<>(-r1.key, left.value, l1, l2.withKey(l2.key + r1.key)),
      new AvlNode<>(-left.key - r1.key, value, r2.withKey(r2.key + r1.key + left.key), right));
  }

  /**
   * Applies a single rotation to the left
   */
  private static <V> AvlNode<V> rotateLeft(long key, V value, AvlNode<V> left, AvlNode<V> right, AvlNode<V> l1, AvlNode<V> r1) {
    return new AvlNode<>(
      right.key + key,
      right.value,
      new AvlNode<>(-right.key, value, left, l1.withKey(l1.key + right.key)),
      r1
    );
  }

  /**
   * Applies a double rotation of right, then left.
   */
  private static <V> AvlNode<V> doubleRotateLeft(long key, V value, AvlNode<V> left, AvlNode<V> right, AvlNode<V> l1, AvlNode<V> r1) {
    AvlNode<V> l2 = l1.left;
    AvlNode<V> r2 = l1.right;
    return new AvlNode<>(
      l1.key + right.key + key,
      l1.value,
      new AvlNode<>(-right.key - l1.key, value, left, l2.withKey(l2.key + l1.key + right.key)),
      new AvlNode<>(-l1.key, right.value, r2.withKey(r2.key + l1.key), r1));
  }
}
