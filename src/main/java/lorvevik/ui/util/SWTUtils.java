/*
 * Static helpers that find the SWT display and Eclipse workbench objects and run work on the
 * display thread. The Callable form of syncExec carries a result or exception back to the calling
 * thread; activeWindow and showView use it so workbench calls happen on the UI thread, turning
 * failure into null or false. getService and executeCommand build on activeWindow.
 */
package lorvevik.ui.util;

import java.util.concurrent.Callable;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.commands.NotHandledException;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lorvevik.util.ValidationUtils;

public class SWTUtils {

	protected static final Logger logger = LoggerFactory.getLogger(SWTUtils.class);

	/**
	 * Prefers the display bound to the calling thread; from any other thread it falls back to the
	 * default display.
	 */
	public static Display display() {
		Display display = Display.getCurrent();
		if (display != null) {
			return display;
		}
		return Display.getDefault();
	}

	public static Shell activeShell() {
		return display().getActiveShell();
	}

	public static void asyncExec(Runnable runnable) {
		display().asyncExec(runnable);
	}
	
	public static void syncExec(Runnable runnable) {
		display().syncExec(runnable);
	}
	
	public static <T> T syncExec(final Callable<T> callable) throws Exception {
		// One-element arrays let the anonymous Runnable hand back a value and an exception, since
		// captured locals can't be assigned.
		final Exception[] exception = new Exception[1];
		final Object[] container = new Object[1];
		display().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					container[0] = callable.call();
				} catch (Exception e) {
					exception[0] = e;
				}
			}
		});
		if (exception[0] != null) {
			// Rethrown on the calling thread, so callers see the callable's own exception.
			throw exception[0];
		}
		// Unchecked cast of whatever the callable returned, null included.
		return (T) container[0];
	}
	
	public static IWorkbenchWindow activeWindow() {
		try {
			return syncExec(new Callable<IWorkbenchWindow>() {
				@Override
				public IWorkbenchWindow call() throws Exception {
					return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				}
			});
		} catch (Exception e) {
			logger.warn("Exception:", e);
			return null;
		}
	}
	
	/**
	 * Returns null when no window is active or the lookup failed.
	 */
	public static IWorkbenchPage activePage() {
		IWorkbenchWindow window = activeWindow();
		if (window == null) {
			logger.trace("활성화된 윈도우가 없습니다.");
			return null;
		}
		return window.getActivePage();
	}
	
	public static boolean showView(final String viewId) {
		try {
			return syncExec(new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					// Runs inside the outer syncExec; the nested syncExec in activePage runs
					// directly, since this is already the display thread.
					IWorkbenchPage activePage = activePage();
					if (activePage == null) {
						logger.trace("활성화된 페이지가 없습니다.");
						return false;
					}
					activePage.showView(viewId, null, IWorkbenchPage.VIEW_ACTIVATE);
					return true;
				}
			});
		} catch (Exception ex) {
			logger.debug("{} 뷰를 열 수 없습니다.", viewId, ex);
			return false;
		}
	}
	
	public static <T> T getService(Class<? extends T> clazz) {
		return activeWindow().getService(clazz);
	}
	
	/**
	 * Runs the command with a null trigger event through the active window's handler service.
	 */
	public static Object executeCommand(String id) throws ExecutionException, NotDefinedException,
			NotEnabledException, NotHandledException {
		ValidationUtils.assertNotNull(id);
		IHandlerService handlerService = getService(IHandlerService.class);
		return handlerService.executeCommand(id, null);
	}
}
