/*
 * Creates a forms Section under ControlFactory.parent(), either with a constructor call or through
 * the toolkit, then fills in its title from the Text or String argument and sets an optional
 * Description before running configure.
 */
package lorvevik.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.ControlFactory;
import lorvevik.util.StringUtils;

/**
 * Builds a forms Section; its text and description are set afterwards on both paths.
 */
public class Section extends Control<org.eclipse.ui.forms.widgets.Section> {
  @Override
  public org.eclipse.ui.forms.widgets.Section create() {
    FormToolkit toolkit = ControlFactory.toolkit();
    org.eclipse.swt.widgets.Composite parent = ControlFactory.parent();
    org.eclipse.ui.forms.widgets.Section section = null;
    
    lorvevik.ui.internal.Style style = get(Style.class);
    int styleValue = style == null ? SWT.NONE : style.value();
    lorvevik.ui.internal.Text text = get(Text.class);
    String textValue = text == null ? StringUtils.nvl(get(String.class)) : text.value();
    
    logger.debug("Toolkit: {}, Style: {}", toolkit, style);
    if (toolkit == null) {
      section = new org.eclipse.ui.forms.widgets.Section(parent, styleValue);
    } else {
      // Unlike Composite and Label, the toolkit path passes styleValue even when no Style was
      // given, so SWT.NONE is sent explicitly.
      section = toolkit.createSection(parent, styleValue);
    }
    section.setText(textValue);
    Description description = get(Description.class);
    if (description != null) {
      section.setDescription(description.value());
    }
    logger.trace("{} created", section);
    
    configure(section);
    return section;
  }
}
