/*
 * Wraps an SWT image argument for Button and Label to apply.
 */
package lorvevik.ui.internal;

public class Image extends Intermediate {
  public org.eclipse.swt.graphics.Image image() {
    return get(org.eclipse.swt.graphics.Image.class);
  }
}
