/*
 * Forms the base for wrappers that collect loose arguments and later look them up by type. add
 * files each argument under its runtime class. list finds the registered class nearest to the
 * requested key in the superclass chain, and get takes the first entry of that collection.
 */
package lorvevik.ui.internal;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lorvevik.util.CollectionMap;
import lorvevik.util.CollectionUtils;
import lorvevik.util.ValidationUtils;

public abstract class Intermediate {
  protected final Logger logger = LoggerFactory.getLogger(getClass());
  
  protected CollectionMap<Class<?>, Object> args = new CollectionMap<>();
  
  public void add(Object arg) {
    args.put(arg.getClass(), arg);
  }

  // Returns the arguments registered under the class closest to key in the superclass chain.
  public <T> Collection<T> list(Class<T> key) {
    // Example with key Object: String and Style are each one step away, so the tie keeps whichever
    // key the loop met first, because only a strictly smaller distance replaces the current best.
    int minDistance = Integer.MAX_VALUE;
    Class<?> minClass = null;
    for (Class<?> clazz : args.keySet()) {
      if (!key.isAssignableFrom(clazz)) continue;
      
      Class<?> iter = clazz;
      int distance = 0;
      while (iter!= null && !iter.equals(key)) {
        iter = iter.getSuperclass();
        distance++;
      }
      ValidationUtils.assertNotNull(iter == null);
      if (distance < minDistance || minClass == null) {
        minDistance = distance;
        minClass = clazz;
      }
    }
    return (Collection<T>) args.get(minClass);
  }

  public <T> T get(Class<T> key) {
    return CollectionUtils.pickUpFirst(list(key));
  }
  
}
