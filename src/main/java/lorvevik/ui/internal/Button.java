/*
 * Builds an SWT button from the arguments collected on this wrapper, either with a direct
 * constructor call or through the forms toolkit when ControlFactory supplies one. Style defaults
 * to SWT.NONE, and a Text argument takes precedence over a plain String for the label. After
 * creation an optional image is applied, the shared configure step runs, and a selection listener
 * is attached last.
 */
package lorvevik.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.ControlFactory;
import lorvevik.util.StringUtils;

public class Button extends Control<org.eclipse.swt.widgets.Button> {
  @Override
  public org.eclipse.swt.widgets.Button create() {
    FormToolkit toolkit = ControlFactory.toolkit();
    org.eclipse.swt.widgets.Composite parent = ControlFactory.parent();
    org.eclipse.swt.widgets.Button button = null;
    
    lorvevik.ui.internal.Style style = get(Style.class);
    int styleValue = style == null ? SWT.NONE : style.value();
    lorvevik.ui.internal.Text text = get(Text.class);
    // A Text argument wins over a String one; with neither, the value is StringUtils.nvl of
    // whatever get(String.class) returns.
    String textValue = text == null ? StringUtils.nvl(get(String.class)) : text.value();
    
    logger.debug("Toolkit: {}, Style: {}({}), Text: {}", toolkit, style, styleValue, textValue);
    
    if (toolkit == null) {
      // The direct constructor takes no text, so it is set on the next line; the toolkit call
      // takes it as a parameter instead.
      button = new org.eclipse.swt.widgets.Button(parent, styleValue);
      button.setText(textValue);
    } else {
      button = toolkit.createButton(parent, textValue, styleValue);
    }
    
    logger.trace("{} created", button);
    
    Image image = get(Image.class);
    if (image != null) {
      button.setImage(image.image());
      logger.debug("Button has image");
    }
    
    configure(button);
    SelectionListener listener = get(SelectionListener.class);
    if (listener != null) {
      button.addSelectionListener(listener);
    }
    
    return button;
  }
}
