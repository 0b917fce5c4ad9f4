/*
 * Holds display text that wins over a plain String argument in wrappers.
 */
package lorvevik.ui.internal;

public class Text {
  protected String value;
  
  public Text(String value) {
    this.value = value;
  }
  
  public String value() {
    return value;
  }
}
