/*
 * Builds GridLayout and GridData descriptors from small, separate settings. Each single-value
 * method returns a new object with just one property set. gridlayout and griddata then start from
 * an empty object and merge their arguments in order. So LayoutFactory.gridlayout(columns(2),
 * marginWidth(0)) gives one layout with both settings. Arguments of any other type are ignored.
 */
package lorvevik.ui;

import lorvevik.ui.internal.GridData;
import lorvevik.ui.internal.GridLayout;

public class LayoutFactory {
  // ---------------------------------------------------------------------------
  // 
  // Creation
  // 
  // ---------------------------------------------------------------------------

  /**
   * GridLayout
   */
  public static GridLayout columns(int numberOfColumns) {
    // Each of these methods returns a new fragment, meant to be combined by gridlayout.
    GridLayout layout = new GridLayout();
    layout.numberOfColumns(numberOfColumns);
    return layout;
  }

  public static GridLayout marginLeft(int marginLeft) {
    GridLayout layout = new GridLayout();
    layout.marginLeft(marginLeft);
    return layout;
  }

  public static GridLayout marginRight(int marginRight) {
    GridLayout layout = new GridLayout();
    layout.marginRight(marginRight);
    return layout;
  }

  public static GridLayout marginWidth(int marginWidth) {
    GridLayout layout = new GridLayout();
    layout.marginWidth(marginWidth);
    return layout;
  }

  public static GridLayout marginTop(int marginTop) {
    GridLayout layout = new GridLayout();
    layout.marginTop(marginTop);
    return layout;
  }

  public static GridLayout marginBottom(int marginBottom) {
    GridLayout layout = new GridLayout();
    layout.marginBottom(marginBottom);
    return layout;
  }

  public static GridLayout marginHeight(int marginHeight) {
    GridLayout layout = new GridLayout();
    layout.marginHeight(marginHeight);
    return layout;
  }

  public static GridLayout horizontalSpacing(int horizontalSpacing) {
    GridLayout layout = new GridLayout();
    layout.horizontalSpacing(horizontalSpacing);
    return layout;
  }

  public static GridLayout verticalSpacing(int verticalSpacing) {
    GridLayout layout = new GridLayout();
    layout.verticalSpacing(verticalSpacing);
    return layout;
  }

  public static GridLayout gridlayout(Object... args) {
    GridLayout layout = new GridLayout();
    // Fragments are merged left to right; how conflicting values resolve is up to
    // GridLayout.merge.
    for (Object arg: args) {
      if (arg instanceof GridLayout) {
        layout.merge((GridLayout)arg);
      }
    }
    return layout;
  }

  /**
   * GridData
   */
  public static GridData griddata(Object... args) {
    GridData griddata = new GridData();
    for (Object arg: args) {
      // Integers, including autoboxed SWT style bits, go to style() in argument order; GridData
      // fragments are merged.
      if (arg instanceof Integer) {
        griddata.style((Integer)arg);
      } else if (arg instanceof GridData) {
        griddata.merge((GridData)arg);
      }
    }
    return griddata;
  }

  /**
   * Returns a fragment with only the horizontal span set, for griddata to combine.
   */
  public static GridData hspan(int value) {
    GridData griddata = new GridData();
    griddata.hspan(value);
    return griddata;
  }

  public static GridData vspan(int value) {
    GridData griddata = new GridData();
    griddata.vspan(value);
    return griddata;
  }

  public static GridData fillHorizontal() {
    // The two flags are ORed into one int, which autoboxes to Integer and so takes the style
    // branch in griddata.
    return griddata(org.eclipse.swt.layout.GridData.HORIZONTAL_ALIGN_FILL|org.eclipse.swt.layout.GridData.GRAB_HORIZONTAL);
  }

  public static GridData fillVertical() {
    return griddata(org.eclipse.swt.layout.GridData.VERTICAL_ALIGN_FILL|org.eclipse.swt.layout.GridData.GRAB_VERTICAL);
  }
}
