/*
 * Holds a mutable bit mask of SWT style flags; for example, Style(4) followed by on(2) gives 6,
 * and off(4) then leaves 2.
 */
package lorvevik.ui.internal;

public class Style {
  protected int style;
  
  public Style(int style) {
    this.style = style;
  }
  
  public void on(int style) {
    this.style |= style;
  }
  
  public void off(int style) {
    this.style &= ~style;
  }
  
  public int value() {
    return style;
  }

  @Override
  public String toString() {
    return new StringBuilder().append("style(").append(this.style).append(")").toString();
  }
  
}
