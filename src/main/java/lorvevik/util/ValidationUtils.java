/*
 * Rejects a null argument by throwing IllegalArgumentException with a fixed message.
 */
package lorvevik.util;

public class ValidationUtils {
  public static void assertNotNull(Object obj) {
    if (obj == null) {
      throw new IllegalArgumentException("Null is not allowed");
    }
  }
}
