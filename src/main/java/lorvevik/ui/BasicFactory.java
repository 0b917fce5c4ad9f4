/*
 * Static helpers that wrap a plain value in a small typed holder, such as Name, Parent, Toolkit,
 * Style or Data. Callers pass these holders as loose arguments to other factory calls, and the
 * receiver tells them apart by type. For example, ControlFactory.create checks for Parent and
 * Toolkit.
 */
package lorvevik.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.internal.Data;
import lorvevik.ui.internal.Name;
import lorvevik.ui.internal.Parent;
import lorvevik.ui.internal.Style;
import lorvevik.ui.internal.Toolkit;

public class BasicFactory {
  // ---------------------------------------------------------------------------
  // 
  // Properties
  // 
  // ---------------------------------------------------------------------------

  public static Name name(String name) { return new Name(name); }

  public static Parent parent(Composite composite) { return new Parent(composite); }

  public static Toolkit toolkit(FormToolkit toolkit) { return new Toolkit(toolkit); }

  public static Style style(int style) { return new Style(style); }

  /**
   * Same as style(SWT.BORDER): a Style carrying only the border bit.
   */
  public static Style border() { return style(SWT.BORDER); }

  public static Data data(String key, Object obj) { return new Data(key, obj); } 
}
