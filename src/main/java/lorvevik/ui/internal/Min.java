/*
 * Holds a spinner minimum as an immutable int, read back through value().
 */
package lorvevik.ui.internal;

/**
 * Spinner minimum value.
 */
public class Min {
  protected final int value;
  
  public Min(int value) {
    this.value = value;
  }
  
  public int value() {
    return value;
  }
}
