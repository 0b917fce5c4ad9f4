package lorvevik.util;

public class StringUtils {
  /**
   * Empty string for null.
   */
  public static String nvl(String str) {
    // A non-null string, empty included, comes back as the same instance.
    return str == null ? "" : str;
  }
}
