/*
 * Holds a typed selected value; Spinner.create reads one as an Integer.
 */
package lorvevik.ui.internal;

public class Selection<T> {
  protected final T value;
  
  public Selection(T value) {
    this.value = value;
  }
  
  public T value() {
    return value;
  }
}
