/*
 * Provides the configuration step that every concrete wrapper runs once its widget exists.
 * configure copies Data key/value pairs onto the widget and applies layout data. For composites it
 * then sets the layout and creates child wrappers with the composite pushed onto ControlFactory.
 * Finally it attaches the controllers from a Bind argument and registers the result under the
 * optional Name. Viewers configure their SWT control first and then register the viewer itself.
 */
package lorvevik.ui.internal;

import java.util.Collection;

import lorvevik.ui.ControlFactory;
import lorvevik.ui.util.Controller;

public abstract class Control<T> extends Intermediate implements Wrapper<T> {
  protected void configure(org.eclipse.jface.viewers.Viewer viewer) {
    org.eclipse.swt.widgets.Control control = viewer.getControl();
    
    configure(control);
    
    Name name = get(Name.class);
    // The control was already registered under this same name inside configure(control); this
    // second call adds the viewer object.
    ControlFactory.addResult(name == null ? null : name.name(), viewer);
  }
  
  protected void configure(org.eclipse.swt.widgets.Control control) {
    Collection<Data> data = list(Data.class);
    if (data != null) {
      for (Data d : data) {
        control.setData(d.key(), d.value());
      }
    }
    
    configureLayoutData(control);
    if (control instanceof org.eclipse.swt.widgets.Composite) {
      configureLayout((org.eclipse.swt.widgets.Composite)control);
      configureChildren((org.eclipse.swt.widgets.Composite)control);
    }
    
    configureController(control);

    Name name = get(Name.class);
    ControlFactory.addResult(name == null ? null : name.name(), control);
  }
  
  protected void configureLayout(org.eclipse.swt.widgets.Composite composite) {
    Layout layout = get(Layout.class);
    if (layout != null) {
      composite.setLayout(layout.create());
    } else {
      org.eclipse.swt.widgets.Layout swtLayout = get(org.eclipse.swt.widgets.Layout.class);
      if (swtLayout != null) {
        composite.setLayout(swtLayout);
      }
    }
  }
  
  protected void configureChildren(org.eclipse.swt.widgets.Composite composite) {
    ControlFactory.push(composite);
    try {
      // Every argument that is a Wrapper is created, whatever its key, and the return values are
      // not kept; since each key comes from keySet, list(key) resolves to that key's own
      // collection at distance zero.
      for (Class<?> key : args.keySet()) {
        Collection<?> collection = list(key);
        for (Object obj : collection) {
          if (obj instanceof Wrapper) {
            ((Wrapper<?>)obj).create();
          }
        }
      }
    } finally {
      // Popped in finally so each push is matched by a pop even when a child's create throws.
      ControlFactory.pop();
    }
  }
  
  protected void configureLayoutData(org.eclipse.swt.widgets.Control control) {
    GridData gridData = get(GridData.class);
    logger.debug("GridData: {}", gridData);
    org.eclipse.swt.layout.GridData gridDataValue = null;
    if (gridData == null) {
      gridDataValue = get(org.eclipse.swt.layout.GridData.class);
    } else {
      gridDataValue = gridData.create();
    }
    logger.debug("{}'s GridData: {}", control, gridDataValue);
    // Called even when neither argument is present, in which case null is passed as the layout
    // data.
    control.setLayoutData(gridDataValue);
  }
  
  protected void configureController(org.eclipse.swt.widgets.Control control) {
    lorvevik.ui.internal.Bind bind = get(Bind.class);
    if (bind == null) {
      return;
    }
    
    for (Controller<?> controller : bind.controllers()) {
      controller.addView(control);
      logger.debug("{} control {}", controller, control);
    }
  }

}
