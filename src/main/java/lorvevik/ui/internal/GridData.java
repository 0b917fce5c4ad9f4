/*
 * Collects optional grid layout data settings and turns them into an SWT GridData; each field
 * stays null until its setter is called.
 */
package lorvevik.ui.internal;

import org.eclipse.swt.SWT;

import lorvevik.util.ObjectUtils;

public class GridData implements Wrapper<org.eclipse.swt.layout.GridData> { 
  protected Integer style;
  protected Integer hspan;
  protected Integer vspan;
  
  public void style(int value) {
    this.style = value;
  }

  public void hspan(int value) {
    this.hspan = value;
  }

  public void vspan(int value) {
    this.vspan = value;
  }
  
  @Override
  public org.eclipse.swt.layout.GridData create() {
    // Style bits go to the GridData constructor; the spans are only overwritten when set, so
    // otherwise they keep the values a new GridData starts with.
    int styleValue = style == null ? SWT.NONE : style;
    org.eclipse.swt.layout.GridData value = new org.eclipse.swt.layout.GridData(styleValue);
    if (hspan != null) {
      value.horizontalSpan = hspan;
    }
    if (vspan != null) {
      value.verticalSpan = vspan;
    }
    return value;
  }

  public void merge(GridData arg) {
    // Passes the incoming value first and the current one second, the reverse of the argument
    // order in GridLayout.merge.
    style = ObjectUtils.nvl(arg.style, style);
    hspan = ObjectUtils.nvl(arg.hspan, hspan);
    vspan = ObjectUtils.nvl(arg.vspan, vspan);
  }
}
