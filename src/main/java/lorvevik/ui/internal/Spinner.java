/*
 * Builds an SWT spinner with a direct constructor call, since the toolkit is only logged, and
 * applies each optional numeric argument before running configure. The bounds are set first,
 * followed by the increment, selection, page increment and text limit.
 */
package lorvevik.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;

import lorvevik.ui.ControlFactory;

public class Spinner extends Control<org.eclipse.swt.widgets.Spinner> {
  @Override
  public org.eclipse.swt.widgets.Spinner create() {
    FormToolkit toolkit = ControlFactory.toolkit();
    org.eclipse.swt.widgets.Composite parent = ControlFactory.parent();
    org.eclipse.swt.widgets.Spinner spinner = null;
    
    lorvevik.ui.internal.Style style = get(Style.class);
    int styleValue = style == null ? SWT.BORDER : style.value();
    
    logger.debug("Toolkit: {}, Style: {}", toolkit, style);
    spinner = new org.eclipse.swt.widgets.Spinner(parent, styleValue);
    
    // Order matters in SWT: a minimum above the current maximum, or a maximum below the current
    // minimum, is ignored, so the minimum is set again once the maximum is in place.
    Min min = get(Min.class);
    if (min != null) {
      spinner.setMinimum(min.value());
    }
    
    Max max = get(Max.class);
    if (max != null) {
      spinner.setMaximum(max.value());
      if (min != null) {
        // Example: with Min 150, Max 200 and a current maximum below 150, the first setMinimum is
        // ignored, setMaximum(200) succeeds, and this second call then sets 150.
        spinner.setMinimum(min.value());
      }
    }
    
    Increment increment = get(Increment.class);
    if (increment != null) {
      spinner.setIncrement(increment.value());
    }
    
    // Read after the bounds so the selection is applied against the final range; a Selection
    // holding a non-Integer value fails with ClassCastException when unboxed.
    Selection<Integer> selection = get(Selection.class);
    if (selection != null) {
      spinner.setSelection(selection.value());
    }
    
    PageIncrement pageIncrement = get(PageIncrement.class);
    if (pageIncrement != null) {
      spinner.setPageIncrement(pageIncrement.value());
    }
    
    TextLimit textLimit = get(TextLimit.class);
    if (textLimit != null) {
      spinner.setTextLimit(textLimit.value());
    }
    
    logger.trace("{} created", spinner);
    
    configure(spinner);
    return spinner;
  }
}
