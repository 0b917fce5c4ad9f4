/*
 * Builds SWT widget trees from the static spec factories and checks the CreationResult they
 * return. Each test makes a fresh Shell on the default Display as the parent and disposes it
 * afterward, which disposes every created child with it. Controls are looked up by the name given
 * in a spec or by class. The assertions read styles, texts, images, layouts and layout data back
 * from the real widgets.
 */
package lorvevik.ui;

import static lorvevik.ui.BasicFactory.border;
import static lorvevik.ui.BasicFactory.data;
import static lorvevik.ui.BasicFactory.name;
import static lorvevik.ui.BasicFactory.parent;
import static lorvevik.ui.BasicFactory.toolkit;
import static lorvevik.ui.ControlFactory.*;
import static lorvevik.ui.LayoutFactory.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorvevik.ui.internal.Intermediate;

public class ControlFactoryTest {
  /** A viewer class as callers hand it to viewer(...): its constructor sets a content provider. */
  public static class Items extends ListViewer {
    /**
     * JFace needs a content provider before an input is set, so input(...) in a spec relies on
     * this constructor.
     */
    public Items(Composite parent) {
      super(parent);
      setContentProvider(ArrayContentProvider.getInstance());
    }
  }

  protected Display display;
  protected Shell shell;

  @Before
  public void setUp() {
    display = Display.getDefault();
    shell = new Shell(display);
  }

  @After
  public void tearDown() {
    // Disposing the shell disposes every widget created under it; images and toolkits are released
    // by the tests that make them.
    shell.dispose();
  }

  @Test
  public void buildsPlainSwtTree() {
    // One 4x4 image is shared by the label and the button; the shell does not own it, so it is
    // disposed at the end.
    org.eclipse.swt.graphics.Image img = new org.eclipse.swt.graphics.Image(display, 4, 4);
    CreationResult result = create(parent(shell),
      composite(name("root"), gridlayout(columns(2)),
        group(name("group"), text("Group"), label(name("inGroup"), "inside")),
        label(name("label"), text("Label"), image(img)),
        edit(name("edit"), "value", data("key", 42)),
        button(name("button"), "Push", image(img)),
        radio(name("radio"), "Radio", style(SWT.RIGHT)),
        spinner(name("spinner"), min(150), max(500), increment(2), page(5), selection(170),
          textLimit(3)),
        custom(name("custom"), StyledText.class, border()),
        viewer(name("viewer"), Items.class, input(Arrays.asList("a", "b"))),
        section(name("section"), style(Section.TITLE_BAR | Section.DESCRIPTION), text("Title"),
          description("About"))));

    Composite root = result.get("root");
    assertEquals(2, ((GridLayout)root.getLayout()).numColumns);
    // Children come in the order their classes were first given; both buttons share a class.
    Group group = result.get("group");
    Button button = result.get("button");
    Button radio = result.get("radio");
    Items viewer = result.get("viewer");
    // The viewer is not a widget, so its List control, viewer.getControl(), is the child that
    // appears under root.
    List<?> children = Arrays.asList(root.getChildren());
    assertEquals(Arrays.asList(group, result.get("label"), result.get("edit"), button, radio,
      result.get("spinner"), result.get("custom"), viewer.getControl(), result.get("section")),
      children);

    assertEquals("Group", group.getText());
    assertSame(group, ((Label)result.get("inGroup")).getParent());
    Label label = result.get("label");
    assertEquals("Label", label.getText());
    assertSame(img, label.getImage());
    Text edit = result.get("edit");
    assertEquals("value", edit.getText());
    assertEquals(42, edit.getData("key"));
    // The spec gave no border(), so SWT.BORDER here comes from edit itself.
    assertTrue((edit.getStyle() & SWT.BORDER) != 0);
    assertEquals("Push", button.getText());
    assertSame(img, button.getImage());
    // radio adds SWT.RADIO to the given style.
    assertEquals(SWT.RADIO | SWT.RIGHT, radio.getStyle() & (SWT.RADIO | SWT.RIGHT));
    Spinner spinner = result.get("spinner");
    // The minimum is above SWT's default maximum of 100.
    assertEquals(Arrays.asList(150, 500, 2, 5, 170, 3), Arrays.asList(spinner.getMinimum(),
      spinner.getMaximum(), spinner.getIncrement(), spinner.getPageIncrement(),
      spinner.getSelection(), spinner.getTextLimit()));
    StyledText custom = result.get("custom");
    assertTrue((custom.getStyle() & SWT.BORDER) != 0);
    // There are two items, one per element of the input list, through the ArrayContentProvider set
    // in Items.
    assertEquals(2, viewer.getList().getItemCount());
    Section section = result.get("section");
    assertEquals("Title", section.getText());
    assertEquals("About", section.getDescription());
    img.dispose();
  }

  @Test
  public void buildsWithToolkit() {
    FormToolkit toolkit = new FormToolkit(display);
    CreationResult result = create(parent(shell), toolkit(toolkit),
      section(style(Section.TITLE_BAR | Section.DESCRIPTION), text("Title"), description("About"),
        composite(label("Name"), edit(), button("OK"))));

    // No names are given in this tree, so each control is fetched by class; Composite, Label and
    // Button each occur once.
    Section section = result.get(Section.class);
    assertEquals("Title", section.getText());
    assertEquals("About", section.getDescription());
    for (Class<? extends org.eclipse.swt.widgets.Control> clazz : Arrays.asList(Composite.class,
      Label.class, Button.class)) {
      // Controls made with a toolkit take the toolkit's background color rather than the shell
      // default.
      assertEquals(toolkit.getColors().getBackground(), result.get(clazz).getBackground());
    }
    toolkit.dispose();
  }

  @Test
  public void looksUpNearestClass() {
    CreationResult result = create(parent(shell),
      composite(name("root"), group(name("group")), label(name("first")), label(name("second"))));

    Composite root = result.get("root");
    Group group = result.get("group");
    Label first = result.get("first");
    // Composite matches itself before its subclass Group.
    assertEquals(Arrays.asList(root), result.list(Composite.class));
    assertEquals(Arrays.asList(group), result.list(Group.class));
    assertEquals(Arrays.asList(first, result.get("second")), result.list(Label.class));
    // get(Class) returns the first entry of list(Class), which here is the label named first.
    assertSame(first, result.get(Label.class));
    // A class with no created control gives null rather than an empty list, and an unknown name
    // also gives null.
    assertNull(result.list(Text.class));
    assertNull(result.get("missing"));

    // get(Object.class) prefers the argument whose class is exactly Object over the String, which
    // is also an Object. get(CharSequence.class) falls back to the String because it is
    // assignable. Integer matches no argument.
    Intermediate args = label("text", new Object());
    assertSame(Object.class, args.get(Object.class).getClass());
    assertEquals("text", args.get(CharSequence.class));
    assertNull(args.get(Integer.class));
  }

  @Test
  public void laysOut() {
    // A ready GridData or Layout object in a spec is used as given, as the raw button data and the
    // FillLayout composite show.
    CreationResult result = create(parent(shell),
      composite(name("grid"), gridlayout(columns(3), marginLeft(1), marginRight(2), marginWidth(3),
          marginTop(4), marginBottom(5), marginHeight(6), horizontalSpacing(7), verticalSpacing(8)),
        label(name("cell"), griddata(GridData.FILL_BOTH, hspan(2), vspan(3))),
        edit(name("wide"), fillHorizontal()),
        button(name("raw"), new GridData(SWT.END, SWT.TOP, false, false))),
      composite(name("fill"), new FillLayout()));

    GridLayout grid = (GridLayout)((Composite)result.get("grid")).getLayout();
    // Each setter lands in its own GridLayout field: marginWidth 3 is kept apart from marginLeft 1
    // and marginRight 2, and marginHeight 6 is kept apart from marginTop 4 and marginBottom 5.
    assertEquals(Arrays.asList(3, 1, 2, 3, 4, 5, 6, 7, 8), Arrays.asList(grid.numColumns,
      grid.marginLeft, grid.marginRight, grid.marginWidth, grid.marginTop, grid.marginBottom,
      grid.marginHeight, grid.horizontalSpacing, grid.verticalSpacing));
    GridData cell = (GridData)((Label)result.get("cell")).getLayoutData();
    // GridData.FILL_BOTH gives fill alignment and grab on both axes, and hspan(2) and vspan(3) add
    // the spans.
    assertEquals(Arrays.asList(SWT.FILL, SWT.FILL, true, true, 2, 3), Arrays.asList(
      cell.horizontalAlignment, cell.verticalAlignment, cell.grabExcessHorizontalSpace,
      cell.grabExcessVerticalSpace, cell.horizontalSpan, cell.verticalSpan));
    GridData wide = (GridData)((Text)result.get("wide")).getLayoutData();
    assertTrue(wide.horizontalAlignment == SWT.FILL && wide.grabExcessHorizontalSpace);
    assertEquals(SWT.END, ((GridData)((Button)result.get("raw")).getLayoutData()).horizontalAlignment);
    assertTrue(((Composite)result.get("fill")).getLayout() instanceof FillLayout);
  }
}
