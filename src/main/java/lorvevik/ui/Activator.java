/*
 * Bundle activator for the UI plugin: it stores the running instance in a static field on start
 * and clears it on stop, so getDefault returns it only between those two calls. Each step is
 * logged.
 */
package lorvevik.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator
  extends AbstractUIPlugin
{
  // ---------------------------------------------------------------------------
  // 
  // Plugin
  // 
  // ---------------------------------------------------------------------------

  public static final String PLUGIN_ID = "lorvevik.selenium.ui";

  /**
   * Set in start only after super.start has returned, and cleared in stop before super.stop runs.
   * getDefault returns null before start and after stop.
   */
  private static Activator plugin;

  // ---------------------------------------------------------------------------
  // 
  // Instance
  // 
  // ---------------------------------------------------------------------------

  protected final Logger logger = LoggerFactory.getLogger(getClass());

  // ---------------------------------------------------------------------------
  // 
  // Activation
  // 
  // ---------------------------------------------------------------------------

  @Override
  public void start(BundleContext context) throws Exception {
    logger.trace("Start {}", this);
    super.start(context);
    plugin = this;
    logger.debug("{} Started", this);
  }

  @Override
  public void stop(BundleContext context) throws Exception {
    logger.debug("Stop {}", this);
    plugin = null;
    super.stop(context);
    logger.debug("{} Stopped", this);
  }

  public static Activator getDefault() {
    return plugin;
  }
}
