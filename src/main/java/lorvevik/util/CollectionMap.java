package lorvevik.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Several values per key. Keys keep their first-insertion order and each key's values theirs; a
 * null key is allowed.
 */
public class CollectionMap<K, V> {
  protected LinkedHashMap<K, Collection<V>> map = new LinkedHashMap<K, Collection<V>>();

  public void put(K key, V value) {
    // Creates the key's list on its first put; duplicate values are kept.
    map.computeIfAbsent(key, k -> new ArrayList<V>()).add(value);
  }

  /**
   * Returns null when nothing was put under key.
   */
  public Collection<V> get(K key) {
    return map.get(key);
  }

  public Set<K> keySet() {
    // Live view of the keys, in first-insertion order.
    return map.keySet();
  }
}
