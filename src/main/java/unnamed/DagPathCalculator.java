/*
 * Computes the lowest and highest positions reachable from a vertex. It walks child vertices that
 * belong to other nodes, and it crosses each node between its start and end vertices. Recursion
 * stops at vertices whose node is a RootNode, which return the position unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class DagPathCalculator {

    public Node node;

    public ArrayList entries;

    // Smallest position reachable from the vertex, following dependents on other nodes
    public static long minBound(Vertex vertex, long j) {
        Node node = vertex.node;
        ArrayList arrayList = vertex.children;
        if (node instanceof RootNode) {
            return j;
        }
        long j2 = j;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Entry entry = (Entry) arrayList.get(i);
            if (entry instanceof Vertex) {
                Vertex vertex2 = (Vertex) entry;
                if (vertex2.node != node) {
                    // Each child in another node is explored at the current position plus that
                    // child's weight.
                    j2 = Math.min(j2, minBound(vertex2, vertex2.weight + j));
                }
            }
        }
        Vertex vertex3 = node.end;
        Vertex vertex4 = node.start;
        if (vertex != vertex3) {
            return j2;
        }
        // At a node's end vertex the walk also steps back to the start. With j 10, length 4 and
        // start weight 1, the start is explored at 6 and 5 becomes a candidate.
        long length = j - node.length();
        return Math.min(Math.min(j2, minBound(vertex4, length)), length - vertex4.weight);
    }

    // Largest position reachable from the vertex, following dependents on other nodes
    public static long maxBound(Vertex vertex, long j) {
        Node node = vertex.node;
        ArrayList arrayList = vertex.children;
        if (node instanceof RootNode) {
            return j;
        }
        long j2 = j;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Entry entry = (Entry) arrayList.get(i);
            if (entry instanceof Vertex) {
                Vertex vertex2 = (Vertex) entry;
                if (vertex2.node != node) {
                    j2 = Math.max(j2, maxBound(vertex2, vertex2.weight + j));
                }
            }
        }
        Vertex vertex3 = node.start;
        Vertex vertex4 = node.end;
        if (vertex != vertex3) {
            return j2;
        }
        // Mirror of minBound: at a node's start vertex, with j 10, length 4 and end weight 1, the
        // end is explored at 14 and 13 becomes a candidate.
        long length = node.length() + j;
        return Math.max(Math.max(j2, maxBound(vertex4, length)), length - vertex4.weight);
    }
}
