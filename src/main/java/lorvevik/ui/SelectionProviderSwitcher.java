/*
 * Keeps a workbench site's selection provider pointed at whichever of several viewers was last
 * focused or last changed its selection. Each viewer passed to addSelectionProvider gets this
 * object as its selection listener, plus its own focus listener. Both listeners call
 * site.setSelectionProvider with that viewer, so the most recent of those events decides which
 * viewer the site reports.
 */
package lorvevik.ui;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.ui.IWorkbenchSite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SelectionProvider for multiple viewers.
 * 
 */
public class SelectionProviderSwitcher
  implements ISelectionChangedListener
{
  // ---------------------------------------------------------------------------
  // 
  // Instance
  // 
  // ---------------------------------------------------------------------------

  protected final Logger logger = LoggerFactory.getLogger(getClass());

  /**
   * Every registered viewer, in order. A viewer added twice appears twice and also gets a second
   * pair of listeners.
   */
  protected ArrayList<ISelectionProvider> providers = new ArrayList<ISelectionProvider>();
  protected IWorkbenchSite site;

  // ---------------------------------------------------------------------------
  // 
  // Construction
  // 
  // ---------------------------------------------------------------------------

  public SelectionProviderSwitcher(IWorkbenchSite site) {
    this.site = site;
  }

  // ---------------------------------------------------------------------------
  // 
  // Setting
  // 
  // ---------------------------------------------------------------------------

  /**
   * Register listeners for <code>Viewer</code>s.
   * 
   * @param viewers The target viewers.
   */
  public void addSelectionProvider(Viewer... viewers) {
    logger.trace("Add {}", Arrays.asList(viewers));
    for (final Viewer viewer: viewers) {
      logger.trace("For {}", viewer);
      // Also switches on a selection change in a viewer that does not have focus.
      viewer.addSelectionChangedListener(this);
      providers.add(viewer);
      // Each viewer gets its own listener, which captures that final viewer variable.
      viewer.getControl().addFocusListener(new FocusAdapter() {
          @Override
          public void focusGained(FocusEvent e) {
            logger.debug("Selection provider is {}", viewer);
            // Focus alone makes this viewer the provider, even before its selection changes.
            site.setSelectionProvider(viewer);
          }
        });
    }
  }

  // ---------------------------------------------------------------------------
  // 
  // Events
  // 
  // ---------------------------------------------------------------------------

  @Override
  public void selectionChanged(SelectionChangedEvent event) {
    logger.trace("Selection changed: {}", event);

    /**
     * Determine active viewer.
     */
    site.setSelectionProvider(event.getSelectionProvider());
  }
}
