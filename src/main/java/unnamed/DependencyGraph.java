/*
 * Checks that a list of components forms an acyclic dependency graph and throws
 * DependencyCycleException otherwise. buildGraph turns each component into a GraphNode and files
 * it in buckets keyed by DependencyKey, one bucket per provided interface. It then links
 * direct-injection dependencies in both directions. sortComponents peels off nodes that nothing
 * else depends on, in the manner of Kahn's algorithm, and counts them. The peeling empties each
 * node's dependents set as it goes, so one built graph supports only one check.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DependencyGraph {

    /**
     * Each pass takes one root, a node with no remaining dependents, counts it and detaches it
     * from every node it depends on. A dependency whose last dependent is gone becomes a new root.
     * Example: if A depends on B, roots starts as {A}. Visiting A empties B's dependents, so B
     * joins roots and visitedNodes ends at 2.
     */
    public static void sortComponents(List<Component<?>> components) {
        Set<GraphNode> nodes = buildGraph(components);
        Set<GraphNode> roots = getNodesWithoutDependents(nodes);
        int visitedNodes = 0;

        while (!roots.isEmpty()) {
            GraphNode next = roots.iterator().next();
            roots.remove(next);
            visitedNodes++;

            for (GraphNode dep : next.getDependencies2()) {
                dep.removeDependent(next);
                if (dep.hasNoDependents()) {
                    roots.add(dep);
                }
            }
        }

        // Nodes on a cycle never lose all their dependents, so they are never visited and the
        // count falls short. The nodes reported are those that still have both dependents and
        // dependencies.
        if (visitedNodes != components.size()) {
            List<Component<?>> componentsWithDep = new ArrayList<>();
            for (GraphNode node : nodes) {
                if (!node.hasNoDependents() && !node.hasNoDependencies()) {
                    componentsWithDep.add(node.getComponent());
                }
            }
            throw new DependencyCycleException(componentsWithDep);
        }
    }

    /**
     * One vertex per component, with edges kept in both directions: dependencies holds what this
     * node needs and dependents holds what needs this node.
     */
    public static class GraphNode {
        public final Component<?> component;
        public final Set<GraphNode> dependencies = new HashSet<>();
        public final Set<GraphNode> dependents = new HashSet<>();

        public GraphNode(Component<?> component) {
            this.component = component;
        }

        public void addDependency(GraphNode node) {
            dependencies.add(node);
        }

        public void addDependent(GraphNode node) {
            dependents.add(node);
        }

        public Component<?> getComponent() {
            return component;
        }

        public Set<GraphNode> getDependencies2() {
            return dependencies;
        }

        public boolean hasNoDependencies() {
            return dependencies.isEmpty();
        }

        public boolean hasNoDependents() {
            return dependents.isEmpty();
        }

        public void removeDependent(GraphNode node) {
            dependents.remove(node);
        }
    }

    /**
     * Bucket key that pairs an interface with whether several providers may share it. equals and
     * hashCode use both fields, so the same interface under the two flag values lands in different
     * buckets.
     */
    public static class DependencyKey {
        public final Class<?> interfaceType;
        public final boolean multiple;

        @Override
        public boolean equals(Object o) {
            if (o instanceof DependencyKey) {
                DependencyKey other = (DependencyKey) o;
                return other.interfaceType.equals(interfaceType) && other.multiple == multiple;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Multiply-then-xor mixing with the prime 1000003. h becomes ((1000003 ^ typeHash) *
            // 1000003) ^ booleanHash, and int overflow wraps silently.
            int h = 1;
            h *= 1000003;
            h ^= interfaceType.hashCode();
            h *= 1000003;
            h ^= Boolean.valueOf(multiple).hashCode();
            return h;
        }

        public DependencyKey(Class<?> interfaceType, boolean multiple) {
            this.interfaceType = interfaceType;
            this.multiple = multiple;
        }

        public static boolean allowsMultiple(DependencyKey key) {
            return key.multiple;
        }
    }


    public static Set<GraphNode> getNodesWithoutDependents(Set<GraphNode> nodes) {
        Set<GraphNode> result = new HashSet<>();
        for (GraphNode node : nodes) {
            if (node.hasNoDependents()) {
                result.add(node);
            }
        }
        return result;
    }

    public static Set<GraphNode> buildGraph(List<Component<?>> components) {
        // First pass: register each component's node under one key per provided interface, so a
        // single node can sit in several buckets.
        Map<DependencyKey, Set<GraphNode>> requiredDeps = new HashMap<>(components.size());
        for (Component<?> component : components) {
            GraphNode node = new GraphNode(component);

            for (Class<?> type : component.getProvidedInterfaces()) {
                // Non-value components get multiple = true, so any number of them may provide the
                // same interface; a value component's key allows only one provider.
                DependencyKey wrapped = new DependencyKey(type, !component.isValue());
                if (!requiredDeps.containsKey(wrapped)) {
                    requiredDeps.put(wrapped, new HashSet<>());
                }

                Set<GraphNode> nodes = requiredDeps.get(wrapped);
                // A second provider for a single-provider key is rejected. Because multiple is
                // part of the key, a value component and a non-value component providing the same
                // interface fall into different buckets and do not clash.
                if (!nodes.isEmpty() && !DependencyKey.allowsMultiple(wrapped)) {
                    throw new IllegalArgumentException(
                            String.format("Multiple components provide %s.", type));
                }

                nodes.add(node);
            }
        }

        // Second pass: wire edges only for direct-injection dependencies. The lookup key uses
        // isSet as its multiple flag, so a set dependency matches the bucket filled by non-value
        // providers.
        for (Set<GraphNode> componentNodes : requiredDeps.values()) {
            for (GraphNode node : componentNodes) {
                for (Dependency dep : node.getComponent().getDependencies()) {
                    if (!dep.isDirectInjection()) {
                        continue;
                    }

                    DependencyKey wrapped =
                            new DependencyKey(dep.getInterface(), dep.isSet());
                    Set<GraphNode> nodes = requiredDeps.get(wrapped);
                    // A dependency with no registered provider adds no edge and raises no error
                    // here.
                    if (nodes == null) {
                        continue;
                    }

                    for (GraphNode needed : nodes) {
                        node.addDependency(needed);
                        needed.addDependent(node);
                    }
                }
            }
        }

        // Flatten the buckets; the HashSet drops the repeats of nodes registered under several
        // interfaces.
        Set<GraphNode> allNodes = new HashSet<>();
        for (Set<GraphNode> componentNodes : requiredDeps.values()) {
            allNodes.addAll(componentNodes);
        }

        return allNodes;
    }
}
