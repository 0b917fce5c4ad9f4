/*
 * Wraps a forms FormToolkit and returns it unchanged from toolkit().
 */
package lorvevik.ui.internal;

import org.eclipse.ui.forms.widgets.FormToolkit;

public class Toolkit {
  protected FormToolkit toolkit;
  
  public Toolkit(FormToolkit toolkit) {
    this.toolkit = toolkit;
  }

  public FormToolkit toolkit() {
    return toolkit;
  }
}
