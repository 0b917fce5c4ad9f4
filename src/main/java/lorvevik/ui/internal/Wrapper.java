/*
 * Produces the built object, which may be an SWT widget, a viewer, a layout or layout data.
 */
package lorvevik.ui.internal;

public interface Wrapper<T> {
  T create();
}
