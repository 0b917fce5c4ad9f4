/*
 * Records optional GridLayout settings and builds an SWT GridLayout from them. Each field is a
 * nullable Integer: null means unset, and create then leaves that property at the value a new SWT
 * GridLayout starts with. merge folds another instance into this one field by field.
 * Control.configureLayout calls create when a composite is configured with a Layout argument.
 */
package lorvevik.ui.internal;

import lorvevik.util.ObjectUtils;

public class GridLayout implements Layout {
  /**
   * Horizontal settings come first and vertical ones follow; marginWidth and marginHeight are kept
   * and copied independently of the per-side margins.
   */
  protected Integer numberOfColumns;
  protected Integer marginLeft;
  protected Integer marginRight;
  protected Integer marginWidth;
  protected Integer horizontalSpacing;
  
  protected Integer marginTop;
  protected Integer marginBottom;
  protected Integer marginHeight;
  protected Integer verticalSpacing;

  /**
   * The setters take Integer, so passing null returns a setting to unset.
   */
  public void numberOfColumns(Integer numberOfColumns) {
    this.numberOfColumns = numberOfColumns;
  }

  public void marginLeft(Integer marginLeft) {
    this.marginLeft = marginLeft;
  }

  public void marginRight(Integer marginRight) {
    this.marginRight = marginRight;
  }

  public void marginWidth(Integer marginWidth) {
    this.marginWidth = marginWidth;
  }

  public void horizontalSpacing(Integer horizontalSpacing) {
    this.horizontalSpacing = horizontalSpacing;
  }

  public void marginTop(Integer marginTop) {
    this.marginTop = marginTop;
  }

  public void marginBottom(Integer marginBottom) {
    this.marginBottom = marginBottom;
  }

  public void marginHeight(Integer marginHeight) {
    this.marginHeight = marginHeight;
  }

  public void verticalSpacing(Integer verticalSpacing) {
    this.verticalSpacing = verticalSpacing;
  }

  @Override
  public org.eclipse.swt.widgets.Layout create() {
    // Each call returns a new layout object, so every composite configured from this wrapper gets
    // its own instance.
    org.eclipse.swt.layout.GridLayout layout = new org.eclipse.swt.layout.GridLayout();
    
    if (numberOfColumns != null) {
      layout.numColumns = numberOfColumns;
    }
    if (marginLeft != null) {
      layout.marginLeft = marginLeft;
    }
    if (marginRight != null) {
      layout.marginRight = marginRight;
    }
    if (marginWidth!= null) {
      layout.marginWidth = marginWidth;
    }
    if (horizontalSpacing != null) {
      layout.horizontalSpacing = horizontalSpacing;
    }
    if (marginTop != null) {
      layout.marginTop = marginTop;
    }
    if (marginBottom != null) {
      layout.marginBottom = marginBottom;
    }
    if (marginHeight != null) {
      layout.marginHeight = marginHeight;
    }
    if (verticalSpacing != null) {
      layout.verticalSpacing = verticalSpacing;
    }
    
    return layout;
  }

  public void merge(GridLayout layout) {
    // Passes this instance's value first and the other instance's value second, the reverse of
    // GridData.merge; all nine fields follow this same pattern.
    numberOfColumns = ObjectUtils.nvl(numberOfColumns, layout.numberOfColumns);
    marginLeft = ObjectUtils.nvl(marginLeft, layout.marginLeft);
    marginRight = ObjectUtils.nvl(marginRight, layout.marginRight);
    marginWidth = ObjectUtils.nvl(marginWidth, layout.marginWidth);
    horizontalSpacing = ObjectUtils.nvl(horizontalSpacing, layout.horizontalSpacing);
    marginTop = ObjectUtils.nvl(marginTop, layout.marginTop);
    marginBottom = ObjectUtils.nvl(marginBottom, layout.marginBottom);
    marginHeight = ObjectUtils.nvl(marginHeight, layout.marginHeight);
    verticalSpacing = ObjectUtils.nvl(verticalSpacing, layout.verticalSpacing);
  }

  
}
