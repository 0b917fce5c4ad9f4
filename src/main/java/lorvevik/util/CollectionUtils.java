package lorvevik.util;

import java.util.Collection;

public class CollectionUtils {
  /**
   * First element, or null for a null or empty collection.
   */
  public static <T> T pickUpFirst(Collection<T> collection) {
    if (collection == null || collection.isEmpty()) {
      return null;
    }
    // For an unordered collection this is whichever element iteration yields first.
    return collection.iterator().next();
  }
}
