package lorvevik.util;

public class ObjectUtils {
  /**
   * The first value when it is not null, else the second.
   */
  public static <T> T nvl(T value, T defaultValue) {
    // Both null gives null; the default is evaluated by the caller anyway.
    return value == null ? defaultValue : value;
  }
}
