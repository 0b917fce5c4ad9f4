/*
 * Creates a composite under ControlFactory.parent(), either directly or through the forms toolkit,
 * then hands it to configure, which sets its layout data and layout and builds any child wrappers
 * inside it.
 */
package lorvevik.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.ControlFactory;

public class Composite extends Control<org.eclipse.swt.widgets.Composite> {
  @Override
  public org.eclipse.swt.widgets.Composite create() {
    FormToolkit toolkit = ControlFactory.toolkit();
    org.eclipse.swt.widgets.Composite parent = ControlFactory.parent();
    org.eclipse.swt.widgets.Composite composite = null;
    
    lorvevik.ui.internal.Style style = get(Style.class);
    int styleValue = style == null ? SWT.NONE : style.value();
    
    logger.debug("Toolkit: {}, Style: {}", toolkit, style);
    if (toolkit == null) {
      composite = new org.eclipse.swt.widgets.Composite(parent, styleValue);
    } else {
      // With a toolkit and no Style argument, the toolkit overload without a style is used, so
      // SWT.NONE is not forced on it.
      if (style == null) {
        composite = toolkit.createComposite(parent);
      } else {
        composite = toolkit.createComposite(parent, styleValue);
      }
    }
    
    logger.trace("{} created", composite);
    
    configure(composite);
    return composite;
  }
}
