/*
 * Builds an SWT group titled with the Text or String argument and runs configure on it, which lays
 * out the group and creates any child wrappers inside it.
 */
package lorvevik.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.ControlFactory;
import lorvevik.util.StringUtils;

public class Group extends Control<org.eclipse.swt.widgets.Composite> {
  @Override
  public org.eclipse.swt.widgets.Composite create() {
    FormToolkit toolkit = ControlFactory.toolkit();
    org.eclipse.swt.widgets.Composite parent = ControlFactory.parent();
    org.eclipse.swt.widgets.Group group = null;
    
    lorvevik.ui.internal.Style style = get(Style.class);
    int styleValue = style == null ? SWT.NONE : style.value();
    
    lorvevik.ui.internal.Text text = get(Text.class);
    String textValue = text == null ? StringUtils.nvl(get(String.class)) : text.value();
    
    logger.debug("Toolkit: {}, Style: {}", toolkit, style);
    // Always built with the direct constructor: the toolkit is fetched and logged but is not
    // passed to the constructor.
    group = new org.eclipse.swt.widgets.Group(parent, styleValue);
    group.setText(textValue);
    
    logger.trace("{} created", group);
    configure(group);
    return group;
  }
}
