/*
 * Stores the objects made in one create call, indexed by exact runtime class and, optionally, by
 * name. list(Class) finds the registered class nearest to the requested one by superclass steps
 * and returns its objects. The get overloads return the first object found by class or by name.
 */
package lorvevik.ui;

import java.util.Collection;
import java.util.HashMap;

import lorvevik.util.CollectionMap;
import lorvevik.util.CollectionUtils;
import lorvevik.util.ValidationUtils;

public class CreationResult {
  // ---------------------------------------------------------------------------
  // 
  // Instance
  // 
  // ---------------------------------------------------------------------------

  /**
   * Created objects grouped by their class.
   */
  protected CollectionMap<Class<?>, Object> objects = new CollectionMap<Class<?>, Object>();
  /**
   * Holds only named objects. Adding an object under a name that is already present replaces the
   * earlier one.
   */
  protected HashMap<String, Object> name2object = new HashMap<String, Object>();

  // ---------------------------------------------------------------------------
  // 
  // Add
  // 
  // ---------------------------------------------------------------------------

  public void add(String name, Object obj) {
    // Keyed by the exact runtime class, so a lookup by supertype needs the search in list.
    objects.put(obj.getClass(), obj);
    if (name != null) {
      name2object.put(name, obj);
    }
  }

  // ---------------------------------------------------------------------------
  // 
  // Access
  // 
  // ---------------------------------------------------------------------------

  public <T> Collection<T> list(Class<T> key) {
    int minDistance = Integer.MAX_VALUE;
    Class<?> minClass = null;
    /**
     * Search nearest class from key.
     */
    for (Class<?> clazz: objects.keySet()) {
      if (! key.isAssignableFrom(clazz))
        continue;
      
      Class<?> iter = clazz;
      int distance = 0;
      // Counts superclass steps from clazz up to key. For example, if C extends B and B extends A,
      // then key A and clazz C give distance 2.
      while (iter != null && ! iter.equals(key)) {
        ++distance;
        iter = iter.getSuperclass();
      }
      ValidationUtils.assertNotNull(iter == null);

      // Only a strictly smaller distance replaces the current pick, so on a tie the class met
      // first in keySet order wins.
      if (distance < minDistance || minClass == null) {
        minDistance = distance;
        minClass = clazz;
      }
    }
    
    return (Collection<T>)objects.get(minClass);
  }

  public <T> T get(Class<T> key) {
    return CollectionUtils.pickUpFirst(list(key));
  }

  public <T> T get(String name) {
    // Unchecked cast; a wrong T fails at the caller with ClassCastException. An unknown name gives
    // null.
    return (T)name2object.get(name);
  }
}
