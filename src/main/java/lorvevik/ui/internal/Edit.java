/*
 * Builds a single text field, either directly or through the forms toolkit, and then runs
 * configure on it; its default style differs from the other wrappers.
 */
package lorvevik.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.ControlFactory;
import lorvevik.util.StringUtils;

public class Edit extends Control<org.eclipse.swt.widgets.Text> {
  @Override
  public org.eclipse.swt.widgets.Text create() {
    FormToolkit toolkit = ControlFactory.toolkit();
    org.eclipse.swt.widgets.Composite parent = ControlFactory.parent();
    org.eclipse.swt.widgets.Text edit = null;
    
    lorvevik.ui.internal.Style style = get(Style.class);
    // SWT.BORDER is the default here, where most wrappers use SWT.NONE; it only takes effect on
    // the direct path, because the toolkit path drops the style when no Style was given.
    int styleValue = style == null ? SWT.BORDER : style.value();
    lorvevik.ui.internal.Text text = get(Text.class);
    String textValue = text == null ? StringUtils.nvl(get(String.class)) : text.value();
    
    logger.debug("Toolkit: {}, Style: {}", toolkit, style);
    if (toolkit == null) {
      edit = new org.eclipse.swt.widgets.Text(parent, styleValue);
      edit.setText(textValue);
    } else if (style == null) {
      edit = toolkit.createText(parent, textValue);
    } else {
      edit = toolkit.createText(parent, textValue, styleValue);
    }
    logger.trace("{} created", edit);
    configure(edit);
    return edit;
  }
}
