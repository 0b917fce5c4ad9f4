/*
 * Checks data binding between value containers and SWT widgets. A StringContainer bound through
 * bind(...) pushes each new value to every bound widget and to its observers, and edits or
 * selections in a widget write back into it. A Mapper stored under Controller.MAPPER converts
 * between the shown text and the model value. DateContainer shows and parses dates in the default
 * date-time format.
 */
package lorvevik.ui.util;

import static lorvevik.ui.BasicFactory.data;
import static lorvevik.ui.BasicFactory.name;
import static lorvevik.ui.BasicFactory.parent;
import static lorvevik.ui.ControlFactory.*;
import static org.junit.Assert.*;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorvevik.ui.CreationResult;

public class ControllerTest {
  protected Shell shell;

  @Before
  public void setUp() {
    shell = new Shell(Display.getDefault());
  }

  @After
  public void tearDown() {
    shell.dispose();
  }

  @Test
  public void bindsBothWays() {
    StringContainer value = new StringContainer("1");
    List<Object> told = new ArrayList<Object>();
    value.addObserver((o, arg) -> told.add(arg));
    Mapper<String> brackets = new Mapper<String>() {
      public String from(Controller<String> controller, String text) {
        // Strips every square bracket, so "[7]" becomes "7" before it reaches the model.
        return text.replaceAll("[\\[\\]]", "");
      }

      public String to(Controller<String> controller, String model) {
        return "[" + model + "]";
      }
    };
    CreationResult result = create(parent(shell),
      edit(name("edit"), bind(value)),
      edit(name("mapped"), data(Controller.MAPPER, brackets), bind(value)),
      label(name("label"), bind(value)),
      custom(name("combo"), Combo.class, style(SWT.DROP_DOWN), bind(value)),
      custom(name("ccombo"), CCombo.class, style(SWT.BORDER), bind(value)),
      radio(name("one"), "1", bind(value)),
      radio(name("two"), "2", bind(value)),
      spinner(name("spinner"), bind(value)));
    Text edit = result.get("edit");
    Text mapped = result.get("mapped");
    Button one = result.get("one");
    Button two = result.get("two");
    Spinner spinner = result.get("spinner");
    assertEquals("[1]", mapped.getText());
    assertTrue(one.getSelection());

    // The text change writes "2" into the value, and observers get one notification with it. Every
    // other bound widget is then refreshed, the spinner as the int 2.
    edit.setText("2");
    assertEquals("2", value.get());
    assertEquals(Arrays.asList("2"), told);
    assertEquals(Arrays.asList("2", "[2]", "2", "2", "2", 2), Arrays.asList(edit.getText(),
      mapped.getText(), ((Label)result.get("label")).getText(), ((Combo)result.get("combo")).getText(),
      ((CCombo)result.get("ccombo")).getText(), spinner.getSelection()));
    // Radios bound to one value act as a group: only the radio whose text equals the value is
    // selected.
    assertTrue(two.getSelection() && ! one.getSelection());

    mapped.setText("[7]");
    assertEquals("7", value.get());
    assertEquals("7", edit.getText());

    one.setSelection(true);
    // setSelection fires no event on its own, so a Selection event is raised by hand for the
    // binding to see the change.
    one.notifyListeners(SWT.Selection, new Event());
    assertEquals("1", value.get());

    spinner.setSelection(5);
    spinner.notifyListeners(SWT.Selection, new Event());
    assertEquals("5", value.get());
    assertEquals("5", edit.getText());

    // Deleting the spinner's text by hand leaves the value as it was.
    shell.setLayout(new RowLayout());
    shell.pack();
    shell.open();
    spinner.setFocus();
    Display display = shell.getDisplay();
    Event key = new Event();
    key.keyCode = SWT.DEL;
    for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
      key.type = type;
      // display.post sends real OS events, which is why the shell is laid out, opened and the
      // spinner focused first.
      display.post(key);
    }
    // Events are pumped until the spinner's text is gone or five seconds pass.
    for (long end = System.currentTimeMillis() + 5000; ! spinner.getText().isEmpty()
      && System.currentTimeMillis() < end;) {
      display.readAndDispatch();
    }
    assertEquals("", spinner.getText());
    assertEquals("5", value.get());
  }

  @Test
  public void setSkipsEqualValueAndExceptedWidget() {
    Text edit = new Text(shell, SWT.BORDER);
    Text other = new Text(shell, SWT.BORDER);
    List<Object> told = new ArrayList<Object>();
    StringContainer value = new StringContainer("a", (o, arg) -> told.add(arg), edit, other);

    // Setting an equal value is skipped, with no observer call.
    value.set("a");
    assertTrue(told.isEmpty());
    // The widget passed to set is left alone: other keeps "a" while edit shows "b".
    value.set("b", other);
    assertEquals(Arrays.asList("b"), told);
    assertEquals("b", edit.getText());
    assertEquals("a", other.getText());
    // Passing false skips the observers, but every view, other included, is still updated.
    value.set("c", false);
    assertEquals(Arrays.asList("b"), told);
    assertEquals("c", other.getText());
    try {
      // Null is rejected with IllegalArgumentException, and the old value "c" stays.
      value.set(null);
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals("c", value.get());
    }
  }

  @Test
  public void dateShownAndEdited() throws Exception {
    DateFormat format = DateFormat.getDateTimeInstance();
    DateContainer date = new DateContainer();
    Text edit = new Text(shell, SWT.BORDER);
    date.addView(edit);
    // A new DateContainer shows time 0, the epoch, in the default format.
    assertEquals(format.format(new Date(0)), edit.getText());

    // Round-tripping through the format drops anything the format cannot show, so later text edits
    // parse back to exactly this time.
    long time = format.parse(format.format(new Date(1700000000000L))).getTime();
    date.set(time);
    assertEquals(format.format(new Date(time)), edit.getText());

    edit.setText(format.format(new Date(time + 60000)));
    assertEquals(time + 60000, (long)date.get());
    // Text that fails to parse leaves the stored time unchanged.
    edit.setText("not a date");
    assertEquals(time + 60000, (long)date.get());
  }
}
