/*
 * Holds a composite and returns it unchanged from parent(); it has no other behaviour.
 */
package lorvevik.ui.internal;

public class Parent {
  protected final org.eclipse.swt.widgets.Composite composite;
  
  public Parent(org.eclipse.swt.widgets.Composite composite) {
    this.composite = composite;
  }
  
  public org.eclipse.swt.widgets.Composite parent() {
    return composite;
  }
}
