/*
 * Holds the step value that Spinner.create passes to setIncrement.
 */
package lorvevik.ui.internal;

public class Increment {
  protected final int value;
  
  public Increment(int value) {
    this.value = value;
  }
  
  public int value() {
    return value;
  }
}
