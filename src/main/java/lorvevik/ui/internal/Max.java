/*
 * Holds the upper bound that Spinner.create passes to setMaximum.
 */
package lorvevik.ui.internal;

public class Max {
  protected final int value;
  
  public Max(int value) {
    this.value = value;
  }
  
  public int value() {
    return value;
  }
}
