/*
 * Presents, as a set and without copying, the keys of a shared edge-to-node map whose value equals
 * one target node. Iteration scans every entry each time, and membership is one map lookup, so map
 * changes show through at once.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * A live view of the edges in an edge-to-node map that lead to one node. Subclasses give the size.
 */
public abstract class EdgesToNodeSet<E> extends AbstractSet<E> {
  public final Map<E, ?> edgeToNode;
  public final Object targetNode;

  public EdgesToNodeSet(Map<E, ?> edgeToNode, Object targetNode) {
    this.edgeToNode = edgeToNode;
    this.targetNode = targetNode;
  }

  @Override
  public Iterator<E> iterator() {
    Iterator<? extends Map.Entry<E, ?>> entries = edgeToNode.entrySet().iterator();
    return new AbstractIterator<E>() {
      @Override
      protected E computeNext() {
        while (entries.hasNext()) {
          Map.Entry<E, ?> entry = entries.next();
          if (targetNode.equals(entry.getValue())) {
            return entry.getKey();
          }
        }
        return endOfData();
      }
    };
  }

  /**
   * An absent edge makes get return null, which does not equal the target, so the result is false.
   */
  @Override
  public boolean contains(Object edge) {
    return targetNode.equals(edgeToNode.get(edge));
  }
}
