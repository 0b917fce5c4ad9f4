/*
 * Checks that SelectionProviderSwitcher points the workbench site's selection provider at
 * whichever of two list viewers last gained focus or changed selection. The site is a Mockito
 * mock, so each switch shows up as a setSelectionProvider call.
 */
package lorvevik.ui;

import static lorvevik.ui.BasicFactory.name;
import static lorvevik.ui.BasicFactory.parent;
import static lorvevik.ui.ControlFactory.*;
import static org.mockito.Mockito.*;

import java.util.Arrays;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchSite;
import org.junit.Test;

public class SelectionProviderSwitcherTest {
  @Test
  public void followsFocusAndSelection() {
    Shell shell = new Shell(Display.getDefault());
    CreationResult result = create(parent(shell),
      viewer(name("left"), ControlFactoryTest.Items.class, input(Arrays.asList("a", "b"))),
      viewer(name("right"), ControlFactoryTest.Items.class, input(Arrays.asList("c", "d"))));
    ControlFactoryTest.Items left = result.get("left");
    ControlFactoryTest.Items right = result.get("right");
    IWorkbenchSite site = mock(IWorkbenchSite.class);
    new SelectionProviderSwitcher(site).addSelectionProvider(left, right);

    left.getControl().notifyListeners(SWT.FocusIn, new Event());
    verify(site).setSelectionProvider(left);
    // A selection change on right switches the provider to it without any focus event.
    right.setSelection(new StructuredSelection("d"));
    verify(site).setSelectionProvider(right);
    left.getControl().notifyListeners(SWT.FocusIn, new Event());
    // Focus returning to left calls the site again, giving two calls with left in all.
    verify(site, times(2)).setSelectionProvider(left);
    shell.dispose();
  }
}
