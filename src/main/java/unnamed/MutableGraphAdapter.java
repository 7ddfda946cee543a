/*
 * Implements Guava's MutableGraph by storing each edge in a MutableValueGraph with
 * EdgeValue.EDGE_EXISTS as its value. Node and edge changes are forwarded to that graph, and
 * delegate hands it to the base class.
 */
package unnamed;

import com.google.common.graph.EndpointPair;
import com.google.common.graph.MutableGraph;
import com.google.common.graph.MutableValueGraph;

public final class MutableGraphAdapter<N> extends AbstractGraph<N> implements MutableGraph<N> {
    public final MutableValueGraph<N, EdgeValue> valueGraph;

    @Override
    public NodeGraph<N> delegate() {
        return this.valueGraph;
    }

    public MutableGraphAdapter(com.google.common.graph.a<? super N> builder) {
        this.valueGraph = new com.google.common.graph.c<>(builder);
    }

    @Override // com.google.common.graph.MutableGraph
    public boolean addNode(N node) {
        return this.valueGraph.addNode(node);
    }

    @Override // com.google.common.graph.MutableGraph
    public boolean putEdge(N nodeU, N nodeV) {
        // putEdgeValue returns the previous value, so null means the edge is new and a change is
        // reported.
        return this.valueGraph.putEdgeValue(nodeU, nodeV, EdgeValue.EDGE_EXISTS) == null;
    }

    @Override // com.google.common.graph.MutableGraph
    public boolean putEdge(EndpointPair<N> endpointPair) {
        // Endpoints are validated before being unpacked into the node-pair overload.
        validateEndpoints(endpointPair);
        return putEdge(endpointPair.nodeU(), endpointPair.nodeV());
    }

    @Override // com.google.common.graph.MutableGraph
    public boolean removeNode(N node) {
        return this.valueGraph.removeNode(node);
    }

    @Override // com.google.common.graph.MutableGraph
    public boolean removeEdge(N nodeU, N nodeV) {
        // A non-null previous value means an edge existed and was removed.
        return this.valueGraph.removeEdge(nodeU, nodeV) != null;
    }

    @Override // com.google.common.graph.MutableGraph
    public boolean removeEdge(EndpointPair<N> endpointPair) {
        validateEndpoints(endpointPair);
        return removeEdge(endpointPair.nodeU(), endpointPair.nodeV());
    }
}
