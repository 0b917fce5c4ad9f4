/*
 * Holds the object that Viewer.create passes to the viewer's setInput.
 */
package lorvevik.ui.internal;

public class Input {
  protected final Object value;
  
  public Input(Object value) {
    this.value = value;
  }
  
  public Object input() {
    return value;
  }
}
