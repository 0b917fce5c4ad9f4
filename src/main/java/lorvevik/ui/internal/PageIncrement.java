/*
 * Holds the value that Spinner.create passes to setPageIncrement.
 */
package lorvevik.ui.internal;

public class PageIncrement {
  protected final int value;
  
  public PageIncrement(int value) {
    this.value = value;
  }
  
  public int value() {
    return value;
  }
}
