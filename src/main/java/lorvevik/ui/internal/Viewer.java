/*
 * Instantiates a JFace viewer class, given as a Class argument, by reflection. It chooses the
 * (Composite) constructor when there is no Style argument and the (Composite, int) one otherwise.
 * Any reflection failure becomes an IllegalStateException. An optional Input is set on the new
 * viewer, and configure(viewer) then sets up its underlying control and registers both the control
 * and the viewer.
 */
package lorvevik.ui.internal;

import java.lang.reflect.Constructor;

import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.ControlFactory;

public class Viewer extends Control<org.eclipse.jface.viewers.Viewer> {
  @Override
  public org.eclipse.jface.viewers.Viewer create() {
    FormToolkit toolkit = ControlFactory.toolkit();
    org.eclipse.swt.widgets.Composite parent = ControlFactory.parent();
    org.eclipse.jface.viewers.Viewer viewer = null;
    
    lorvevik.ui.internal.Style style = get(Style.class);
    int styleValue = style == null ? SWT.NONE: style.value();
    
    logger.debug("Toolkit: {}, Style: {}", toolkit, style);
    
    Class<? extends org.eclipse.jface.viewers.Viewer> clazz = get(Class.class);
    
    try {
      if (style == null) {
        Constructor<? extends org.eclipse.jface.viewers.Viewer> constructor = 
            clazz.getConstructor(org.eclipse.swt.widgets.Composite.class);
        viewer = constructor.newInstance(parent);
      } else {
        Constructor<? extends org.eclipse.jface.viewers.Viewer> constructor = 
            clazz.getConstructor(org.eclipse.swt.widgets.Composite.class, int.class);
        viewer = constructor.newInstance(parent, styleValue);
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    
    logger.trace("{} created", viewer);
    
    Input input = get(Input.class);
    if (input != null) {
      // Input is set before configure, so the viewer already holds its data by the time
      // controllers are attached and it is registered.
      viewer.setInput(input.input());
    }
    
    configure(viewer);
    return viewer;
  }
}
