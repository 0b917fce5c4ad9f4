/*
 * Builds an SWT label with Text or String content, either directly or through the forms toolkit,
 * optionally sets an image, and then runs configure.
 */
package lorvevik.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.ControlFactory;
import lorvevik.util.StringUtils;

public class Label extends Control<org.eclipse.swt.widgets.Label> {
  @Override
  public org.eclipse.swt.widgets.Label create() {
    FormToolkit toolkit = ControlFactory.toolkit();
    org.eclipse.swt.widgets.Composite parent = ControlFactory.parent();
    org.eclipse.swt.widgets.Label label = null;
    
    lorvevik.ui.internal.Style style = get(Style.class);
    int styleValue = style == null ? SWT.NONE : style.value();
    
    lorvevik.ui.internal.Text text = get(Text.class);
    String textValue = text == null ? StringUtils.nvl(get(String.class)) : text.value();
    
    if (toolkit == null) {
      label = new org.eclipse.swt.widgets.Label(parent, styleValue);
      label.setText(textValue);
    } else if (style == null) {
      label = toolkit.createLabel(parent, textValue);
    } else {
      label = toolkit.createLabel(parent, textValue, styleValue);
    }
    
    logger.trace("{} created", label);
    
    Image image = get(Image.class);
    if (image != null) {
      // The image is applied after the widget exists and before configure, so it is in place
      // before the label is registered under its name.
      label.setImage(image.image());
    }
    
    configure(label);
    return label;
  }
}
