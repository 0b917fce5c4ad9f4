/*
 * Builds SWT controls from loose argument lists. The builder methods only collect arguments into
 * Intermediate objects. The actual creation happens inside create, which pushes a Frame onto a
 * static stack and then walks its specs in order: a Parent pushes a container, a Toolkit sets the
 * form toolkit, and a Wrapper creates itself. While it runs, parent, push, pop, toolkit and
 * addResult all act on the innermost Frame. Calling them outside create fails on an empty stack.
 * The frame is popped in a finally block, and its collected result is returned.
 */
package lorvevik.ui;

import java.util.ArrayList;
import java.util.Stack;

import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lorvevik.ui.internal.Bind;
import lorvevik.ui.internal.Button;
import lorvevik.ui.internal.Composite;
import lorvevik.ui.internal.Custom;
import lorvevik.ui.internal.Description;
import lorvevik.ui.internal.Edit;
import lorvevik.ui.internal.Group;
import lorvevik.ui.internal.Image;
import lorvevik.ui.internal.Increment;
import lorvevik.ui.internal.Input;
import lorvevik.ui.internal.Intermediate;
import lorvevik.ui.internal.Label;
import lorvevik.ui.internal.Max;
import lorvevik.ui.internal.Min;
import lorvevik.ui.internal.PageIncrement;
import lorvevik.ui.internal.Parent;
import lorvevik.ui.internal.Section;
import lorvevik.ui.internal.Selection;
import lorvevik.ui.internal.Spinner;
import lorvevik.ui.internal.Style;
import lorvevik.ui.internal.Text;
import lorvevik.ui.internal.TextLimit;
import lorvevik.ui.internal.Toolkit;
import lorvevik.ui.internal.Viewer;
import lorvevik.ui.internal.Wrapper;
import lorvevik.ui.util.Controller;

public class ControlFactory
{
  // ---------------------------------------------------------------------------
  // 
  // Frame
  // 
  // ---------------------------------------------------------------------------

  protected static class Frame {
    /**
     * SWT parents for this create call. parent() reads the top, and push/pop nest containers
     * inside it.
     */
    protected Stack<org.eclipse.swt.widgets.Composite> stack = new Stack<org.eclipse.swt.widgets.Composite>();
    /**
     * Gathers every object passed to addResult during this frame; create returns it.
     */
    protected CreationResult result = new CreationResult();
    /**
     * Stays null until a Toolkit spec is processed; toolkit() returns whatever is here.
     */
    protected FormToolkit toolkit = null;
  }

  // ---------------------------------------------------------------------------
  // 
  // Instance
  // 
  // ---------------------------------------------------------------------------

  protected static final Logger logger = LoggerFactory.getLogger(ControlFactory.class);

  /**
   * Holds one Frame per create call in progress, innermost on top. It is static, so all callers
   * share it, and nested create calls each get their own frame.
   */
  protected static Stack<Frame> frameStack = new Stack<Frame>();

  // ---------------------------------------------------------------------------
  // 
  // Construction
  // 
  // ---------------------------------------------------------------------------

  protected static <T extends Intermediate> T configure(
    T intermediate, Object... args) {
    // Each argument goes to intermediate.add in the order given, and the same object is returned
    // so calls can be nested inline.
    for (Object arg: args) {
      intermediate.add(arg);
    }
    return intermediate;
  }

  // ---------------------------------------------------------------------------
  // 
  // Creation
  // 
  // ---------------------------------------------------------------------------

  public static Composite composite(Object... args) {
    return configure(new Composite(), args);
  }

  public static Group group(Object... args) {
    return configure(new Group(), args);
  }

  public static Section section(Object... args) {
    return configure(new Section(), args);
  }

  public static Description description(String desc) {
    return new Description(desc);
  }

  public static Label label(Object... args) {
    return configure(new Label(), args);
  }

  public static Edit edit(Object... args) {
    return configure(new Edit(), args);
  }

  public static Button button(Object... args) {
    return configure(new Button(), args);
  }


  public static Image image(Object... args) {
    return configure(new Image(), args);
  }

  /**
   * Forces the radio style. Every Style argument is passed SWT.RADIO through on(), which changes
   * the caller's own Style object. For example, radio(text("A"), style(SWT.BORDER)) turns that
   * Style into BORDER plus RADIO.
   */
  public static Button radio(Object... args) {
    ArrayList<Object> args_ = new ArrayList<Object>();
    boolean bFind = false;
    for ( Object arg: args) {
      if (arg instanceof Style) {
        ((Style)arg).on(SWT.RADIO);
        bFind = true;
      }
      args_.add(arg);
    }
    // A new Style(SWT.RADIO) is appended, after all other arguments, only when no Style argument
    // was given.
    if (! bFind)
      args_.add(new Style(SWT.RADIO));
    return button(args_.toArray());
  }

  public static Text text(String value) {
    return new Text(value);
  }

  public static Min min(int value) {
    return new Min(value);
  }

  public static Max max(int value) {
    return new Max(value);
  }

  public static Increment increment(int value) {
    return new Increment(value);
  }

  public static PageIncrement page(int value) {
    return new PageIncrement(value);
  }

  public static <T> Selection<T> selection(T selection) {
    return new Selection<T>(selection);
  }

  public static Style style(int value) {
    return new Style(value);
  }
  
  public static Spinner spinner(Object... args) {
    return configure(new Spinner(), args);
  }

  public static Viewer viewer(Object... args) {
    return configure(new Viewer(), args);
  }

  public static TextLimit textLimit(int value) {
    return new TextLimit(value);
  }

  public static Custom custom(Object... args) {
    return configure(new Custom(), args);
  }

  public static Input input(Object input) {
    return new Input(input);
  }

  public static Bind bind(Controller<?>... args) {
    return new Bind(args);
  }

  // ---------------------------------------------------------------------------
  // 
  // Toolkit
  // 
  // ---------------------------------------------------------------------------

  public static FormToolkit toolkit() {
    // Returns the toolkit of the innermost create call. It is null if no Toolkit spec has been
    // seen yet.
    return frameStack.peek().toolkit;
  }

  // ---------------------------------------------------------------------------
  // 
  // Create
  // 
  // ---------------------------------------------------------------------------

  public static CreationResult create(Object... specs) {
    // A fresh frame keeps the parent stack, toolkit and results of a nested create separate from
    // those of the outer call.
    Frame frame = new Frame();
    frameStack.push(frame);
    try {
      logger.trace("Initialize stack");
      // Specs are handled in order, so Parent and Toolkit specs should come before the Wrappers
      // that read parent() or toolkit(). The three checks are separate ifs, so one spec can match
      // more than one of them.
      for (Object spec: specs) {
        if (spec instanceof Parent) {
          // Each Parent spec pushes onto the stack, so with several Parent specs the last one
          // becomes parent().
          push(((Parent)spec).parent());
        }
        if (spec instanceof Toolkit) {
          frameStack.peek().toolkit = ((Toolkit)spec).toolkit();
        }
        if (spec instanceof Wrapper) {
          ((Wrapper)spec).create();
        }
      }
    } finally {
      // The frame is popped even if a Wrapper throws, so the caller's frame is back on top
      // afterwards.
      frameStack.pop();
    }

    // The frame is held in a local variable because it has already been popped from frameStack.
    return frame.result;
  }

  // ---------------------------------------------------------------------------
  // 
  // Parent
  // 
  // ---------------------------------------------------------------------------

  public static org.eclipse.swt.widgets.Composite parent() {
    // Throws EmptyStackException if no create is running or no Parent has been pushed.
    return frameStack.peek().stack.peek();
  }

  /**
   * push and pop must be paired by callers that nest containers. Any leftover entries are dropped
   * with the frame when create ends.
   */
  public static void push(org.eclipse.swt.widgets.Composite composite) {
    frameStack.peek().stack.push(composite);
  }

  public static org.eclipse.swt.widgets.Composite pop() {
    return frameStack.peek().stack.pop();
  }

  // ---------------------------------------------------------------------------
  // 
  // Result
  // 
  // ---------------------------------------------------------------------------

  public static void addResult(String name, Object obj) {
    // The name may be null; the object is then found only by class.
    frameStack.peek().result.add(name, obj);
  }
}
