/*
 * Holds the limit that Spinner.create passes to setTextLimit.
 */
package lorvevik.ui.internal;

public class TextLimit {
  protected final int value;
  
  public TextLimit(int value) {
    this.value = value;
  }
  
  public int value() {
    return value;
  }
}
