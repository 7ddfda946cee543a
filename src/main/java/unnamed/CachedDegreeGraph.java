/*
 * Adds cached per-node edge counts to DirectedEdgeConnections, so successor and predecessor sets
 * and edge-count lookups need not scan the edge maps each time. The counts are built lazily from
 * the values of inEdgeMap and outEdgeMap and held through soft references. The garbage collector
 * may drop them, and the next call then rebuilds them. Each add or remove of an edge updates a
 * cache only while it is still present, and a remove fails with IllegalStateException if the cache
 * has no count for the node.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multiset;
import com.google.errorprone.annotations.concurrent.LazyInit;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CachedDegreeGraph<N, E> extends DirectedEdgeConnections<N, E> {
  /**
   * Transient, so the caches are not serialized and are rebuilt on demand.
   */
  @LazyInit public transient Reference<Multiset<N>> predecessorCountsRef;
  @LazyInit public transient Reference<Multiset<N>> successorCountsRef;

  public CachedDegreeGraph(
      Map<E, N> edgeToReferenceNode, Map<E, N> edgeToReferenceNode2, int size) {
    super(edgeToReferenceNode, edgeToReferenceNode2, size);
  }

  public static <N, E> CachedDegreeGraph<N, E> createEmpty() {
    // Maps of capacity 2 with load factor 1.0 keep an empty node's footprint small.
    return new CachedDegreeGraph<>(new HashMap<>(2, 1.0f), new HashMap<>(2, 1.0f), 0);
  }

  public static <N, E> CachedDegreeGraph<N, E> create(
      Map<E, N> incidentNodes,
      Map<E, N> adjacentNodes,
      int selfLoopCount) {
    // ImmutableMap.copyOf snapshots the inputs and throws on null keys or values.
    return new CachedDegreeGraph<>(
        ImmutableMap.copyOf(incidentNodes),
        ImmutableMap.copyOf(adjacentNodes),
        selfLoopCount);
  }

  @Override
  public Set<N> successors() {
    return Collections.unmodifiableSet(successorCounts().elementSet());
  }

  @Override
  public Set<N> predecessors() {
    return Collections.unmodifiableSet(predecessorCounts().elementSet());
  }

  @Override
  public Set<E> edgesConnecting(N node) {
    return new EdgesToNodeSet<E>(outEdgeMap, node) {
      @Override
      public int size() {
        // Reads the cached count, which is 0 when no out-edge leads to the node, instead of
        // walking outEdgeMap.
        return successorCounts().count(node);
      }
    };
  }

  @Override
  public N removeInEdge(E edge, boolean orderMatters) {
    N removedMax = super.removeInEdge(edge, orderMatters);
    Multiset<N> predecessorCounts = dereference(predecessorCountsRef);
    if (predecessorCounts != null) {
      // Multiset.remove returns false if the node had no count left, which would mean the cache
      // and the edge map have diverged.
      Preconditions.checkState(predecessorCounts.remove(removedMax));
    }
    return removedMax;
  }

  @Override
  public N removeOutEdge(E edge) {
    N removedMax = super.removeOutEdge(edge);
    Multiset<N> successorCounts = dereference(successorCountsRef);
    if (successorCounts != null) {
      Preconditions.checkState(successorCounts.remove(removedMax));
    }
    return removedMax;
  }

  @Override
  public void addInEdge(
      E edge, N node, boolean isSelfLoop) {
    super.addInEdge(edge, node, isSelfLoop);
    Multiset<N> predecessorCounts = dereference(predecessorCountsRef);
    if (predecessorCounts != null) {
      Preconditions.checkState(predecessorCounts.add(node));
    }
  }

  @Override
  public void addOutEdge(E edge, N node) {
    super.addOutEdge(edge, node);
    Multiset<N> successorCounts = dereference(successorCountsRef);
    if (successorCounts != null) {
      Preconditions.checkState(successorCounts.add(node));
    }
  }

  public final Multiset<N> predecessorCounts() {
    Multiset<N> predecessorCounts = dereference(predecessorCountsRef);
    if (predecessorCounts == null) {
      // One count per edge: two in-edges from the same node give that node a count of 2.
      predecessorCounts = HashMultiset.create(inEdgeMap.values());
      predecessorCountsRef = new SoftReference<>(predecessorCounts);
    }
    return predecessorCounts;
  }

  public final Multiset<N> successorCounts() {
    Multiset<N> successorCounts = dereference(successorCountsRef);
    if (successorCounts == null) {
      successorCounts = HashMultiset.create(outEdgeMap.values());
      successorCountsRef = new SoftReference<>(successorCounts);
    }
    return successorCounts;
  }

  public static <T> T dereference(Reference<T> reference) {
    // Null both for a missing reference and for one the garbage collector has cleared; callers
    // treat both as having no cache.
    return (reference == null) ? null : reference.get();
  }
}
