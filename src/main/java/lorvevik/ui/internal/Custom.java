/*
 * Instantiates an SWT control class, passed as a Class argument, by reflection under
 * ControlFactory.parent(). Without a Style argument it needs a public (Composite) constructor,
 * otherwise a public (Composite, int) one; the toolkit is only logged. Any reflective failure,
 * such as a missing constructor or one that throws, is rethrown as IllegalStateException, and the
 * new control then goes through configure.
 */
package lorvevik.ui.internal;

import java.lang.reflect.Constructor;

import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.ControlFactory;

public class Custom extends Control<org.eclipse.swt.widgets.Control> {
  
  @Override
  public org.eclipse.swt.widgets.Control create() {
    FormToolkit toolkit = ControlFactory.toolkit();
    org.eclipse.swt.widgets.Composite parent = ControlFactory.parent();
    org.eclipse.swt.widgets.Control control = null;
    
    lorvevik.ui.internal.Style style = get(Style.class);
    int styleValue = style == null ? SWT.NONE: style.value();
    
    logger.debug("Toolkit: {}, Style: {}", toolkit, style);
    
    Class<? extends org.eclipse.swt.widgets.Control> clazz = get(Class.class);
    
    try {
      // The test is on the Style argument, not on styleValue, so an explicit Style of SWT.NONE
      // still selects the two-argument constructor.
      if (style == null) {
        Constructor<? extends org.eclipse.swt.widgets.Control> constructor = 
            clazz.getConstructor(org.eclipse.swt.widgets.Composite.class);
        control = constructor.newInstance(parent);
      } else {
        Constructor<? extends org.eclipse.swt.widgets.Control> constructor = 
            clazz.getConstructor(org.eclipse.swt.widgets.Composite.class, int.class);
        control = constructor.newInstance(parent, styleValue);
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    
    logger.trace("{} created", control);
    
    configure(control);
    return control;
  }
}
