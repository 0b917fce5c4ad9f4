/*
 * Checks SWTUtils' UI-thread and workbench helpers. UI-thread calls are made from a worker thread
 * while the test thread keeps dispatching events, so a syncExec from the worker does not block
 * forever. The workbench helpers are tried once with no workbench, where they yield null or false.
 * They are tried again with PlatformUI.getWorkbench statically mocked to return a mock window,
 * page and handler service.
 */
package lorvevik.ui.util;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.Test;
import org.mockito.MockedStatic;

public class SWTUtilsTest {
  /** Runs body on another thread while this, the UI thread, dispatches events. */
  protected static void offUiThread(Runnable body) throws InterruptedException {
    Display display = Display.getDefault();
    Thread thread = new Thread(body);
    thread.start();
    // Events are dispatched until the worker ends; join(10) waits briefly when no event is queued
    // instead of spinning.
    while (thread.isAlive()) {
      if (! display.readAndDispatch()) {
        thread.join(10);
      }
    }
  }

  @Test
  public void runsOnUiThread() throws Exception {
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    shell.open();
    shell.forceActive();
    // Activation is asynchronous, so events are pumped for up to 100 rounds, sleeping 10 ms when
    // idle, until the shell is active.
    for (int i = 0; i < 100 && display.getActiveShell() != shell; i++) {
      if (! display.readAndDispatch()) {
        Thread.sleep(10);
      }
    }
    assertSame(shell, SWTUtils.activeShell());
    shell.dispose();

    AtomicReference<Object> seen = new AtomicReference<Object>();
    AtomicReference<Object> later = new AtomicReference<Object>();
    offUiThread(() -> {
      try {
        seen.set(SWTUtils.display());
        Thread caller = Thread.currentThread();
        // The result comes back to the caller, and "ui" shows the lambda ran on a thread other
        // than the caller.
        assertEquals("ui", SWTUtils.syncExec(() -> Thread.currentThread() == caller ? "caller" : "ui"));
        // The checked exception thrown in the body is rethrown to the worker, so it lands in seen.
        SWTUtils.syncExec(() -> { throw new IOException("carried"); });
      } catch (Exception e) {
        seen.set(e);
      }
      // asyncExec only queues the runnable; it runs on the UI thread when the later loop drains
      // the queue.
      SWTUtils.asyncExec(() -> later.set(Thread.currentThread()));
    });
    assertEquals("carried", ((IOException)seen.get()).getMessage());
    while (display.readAndDispatch()) {}
    assertSame(display.getThread(), later.get());
    assertSame(display, SWTUtils.display());
  }

  @Test
  public void workbenchHelpersWithoutWorkbench() {
    assertNull(SWTUtils.activeWindow());
    assertNull(SWTUtils.activePage());
    assertFalse(SWTUtils.showView("some.view"));
  }

  @Test
  public void workbenchHelpersWithWorkbench() throws Exception {
    IWorkbench workbench = mock(IWorkbench.class);
    IWorkbenchWindow window = mock(IWorkbenchWindow.class);
    IWorkbenchPage page = mock(IWorkbenchPage.class);
    IHandlerService handlers = mock(IHandlerService.class);
    when(workbench.getActiveWorkbenchWindow()).thenReturn(window);
    when(window.getActivePage()).thenReturn(page);
    when(window.getService(IHandlerService.class)).thenReturn(handlers);
    // This stub matches only a null event, so "done" comes back only if executeCommand passes
    // null.
    when(handlers.executeCommand("some.command", null)).thenReturn("done");
    try (MockedStatic<PlatformUI> platform = mockStatic(PlatformUI.class)) {
      platform.when(PlatformUI::getWorkbench).thenReturn(workbench);

      assertSame(window, SWTUtils.activeWindow());
      assertSame(page, SWTUtils.activePage());
      assertTrue(SWTUtils.showView("some.view"));
      // The view is opened with no secondary id and activated.
      verify(page).showView("some.view", null, IWorkbenchPage.VIEW_ACTIVATE);
      assertSame(handlers, SWTUtils.getService(IHandlerService.class));
      assertEquals("done", SWTUtils.executeCommand("some.command"));
    }
  }
}
