package lorvevik.ui;

import static lorvevik.ui.BasicFactory.parent;
import static lorvevik.ui.ControlFactory.*;
import static lorvevik.ui.LayoutFactory.*;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import lorvevik.ui.util.StringContainer;

/**
 * Opens a window built from specs, binds its fields to one value and prints the value whenever
 * it changes. Run: mvn -B test-compile exec:java
 */
public class Example {
  public static void main(String[] args) {
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    shell.setText("lorvevik.ui example");
    shell.setLayout(new FillLayout());

    // One value shared by every bound widget below; "1" starts radio "1" selected.
    StringContainer value = new StringContainer("1", (o, changed) -> System.out.println("value: " + changed));
    // Children are created grouped by class, so each row is a composite of its own.
    create(parent(shell),
      composite(gridlayout(columns(1), marginWidth(10), verticalSpacing(6)),
        composite(fillHorizontal(), gridlayout(columns(2)),
          label("Value"), edit(fillHorizontal(), bind(value))),
        composite(fillHorizontal(), gridlayout(columns(2)),
          label("Echo"), label(fillHorizontal(), bind(value))),
        composite(gridlayout(columns(2)), label("Number"), spinner(min(0), max(10), bind(value))),
        composite(gridlayout(columns(3)), label("Choice"), radio("1", bind(value)),
          radio("2", bind(value)))));

    shell.setSize(320, 200);
    shell.open();
    // Standard SWT event loop, run until the window is closed; the display is freed afterwards.
    while (! shell.isDisposed()) {
      if (! display.readAndDispatch()) {
        display.sleep();
      }
    }
    display.dispose();
  }
}
