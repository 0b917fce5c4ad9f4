/*
 * Marks wrappers whose create produces an SWT layout, such as GridLayout.
 */
package lorvevik.ui.internal;

public interface Layout extends Wrapper<org.eclipse.swt.widgets.Layout> {}
