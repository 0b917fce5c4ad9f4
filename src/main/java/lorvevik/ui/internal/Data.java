package lorvevik.ui.internal;

/**
 * An arbitrary object set on the created control under a key.
 */
public class Data {
  protected final String key;
  protected final Object value;
  
  /**
   * Key and value are stored as given; neither is checked for null.
   */
  public Data(String key, Object value) {
    this.key = key;
    this.value = value;
  }
  
  public String key() {
    return key;
  }
  
  public Object value() {
    return value;
  }
}
