/*
 * Persistent map from StateResolver keys to StateValue values backed by a hash trie. put2 returns
 * a new map and leaves this one unchanged, and the read methods turn away keys or values of other
 * types before delegating to the typed lookups.
 */
package unnamed;

import java.util.Map;

public final class LocalValueHashMap extends ImmutablePersistentMap implements PersistentMapLike, Map {
    /**
     * Shared empty map holding the empty trie node and size 0.
     */
    public static final LocalValueHashMap EMPTY2 = new LocalValueHashMap(MapTrieNode.EMPTY, 0);

    /**
     * Inserts from trie depth 0 using the key's hash; a null result means nothing changed, so the
     * same instance is returned, otherwise a new map wraps the new root and the size grows by 1
     * only when the key was added.
     */
    public final LocalValueHashMap put2(StateResolver key, StateValue stateValue) {
        int hashCode = key.hashCode();
        ViewFlag result = this.root.put(key, hashCode, 0, stateValue);
        if (result == null) {
            return this;
        }
        return new LocalValueHashMap((MapTrieNode) result.node, this.size + (result.added ? 1 : 0));
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key of another type returns false here, null from get and the default from
        // getOrDefault, without reaching the typed lookup.
        if (!(obj instanceof StateResolver)) {
            return false;
        }
        return super.containsKey((StateResolver) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof StateValue)) {
            return false;
        }
        return super.containsValue((StateValue) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof StateResolver)) {
            return null;
        }
        return (StateValue) super.get((StateResolver) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object defaultValue) {
        if (!(obj instanceof StateResolver)) {
            return defaultValue;
        }
        // Map's default getOrDefault returns the default only when get gives null and containsKey
        // is false.
        return (StateValue) Map.super.getOrDefault((StateResolver) obj, (StateValue) defaultValue);
    }

    public LocalValueHashMap(MapTrieNode trieNode, int i) {
        super(trieNode, i);
    }
}
