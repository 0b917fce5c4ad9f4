/*
 * Starts an Equinox OSGi framework, installs the compiled classes directory as a bundle by
 * reference, and checks the plugin activator's lifecycle. The listed Eclipse and SLF4J packages
 * are exported by the system bundle, so this bundle can resolve without their own bundles being
 * installed. The activator's static getDefault is called by reflection through the bundle's class.
 * It must return that class's instance while the bundle is active and null after the bundle stops.
 */
package lorvevik.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.osgi.launch.EquinoxFactory;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class ActivatorTest {
  @Test
  public void startsInOsgiHost() throws Exception {
    Map<String, String> config = new HashMap<String, String>();
    config.put(Constants.FRAMEWORK_STORAGE, new File("target/osgi").getAbsolutePath());
    // Framework storage under target/osgi is wiped only on first init, so installs from earlier
    // runs do not linger.
    config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
    config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.eclipse.core.commands,"
      + "org.eclipse.core.commands.common,org.eclipse.jface.viewers,org.eclipse.swt,"
      + "org.eclipse.swt.custom,org.eclipse.swt.events,org.eclipse.swt.graphics,"
      + "org.eclipse.swt.layout,org.eclipse.swt.widgets,org.eclipse.ui,org.eclipse.ui.forms.widgets,"
      + "org.eclipse.ui.handlers,org.eclipse.ui.plugin,org.slf4j");
    Framework framework = new EquinoxFactory().newFramework(config);
    framework.start();
    try {
      Bundle bundle = framework.getBundleContext().installBundle(
        "reference:file:" + new File("target/classes").getAbsolutePath());
      assertEquals(Activator.PLUGIN_ID, bundle.getSymbolicName());
      bundle.start();
      assertEquals(Bundle.ACTIVE, bundle.getState());
      Class<?> activator = bundle.loadClass("lorvevik.ui.Activator");
      // The bundle loads its own copy of Activator, a different class from the one on the test
      // class path.
      assertNotSame(Activator.class, activator);
      Object plugin = activator.getMethod("getDefault").invoke(null);
      assertSame(activator, plugin.getClass());
      bundle.stop();
      assertNull(activator.getMethod("getDefault").invoke(null));
    } finally {
      framework.stop();
      framework.waitForStop(10000);
    }
  }
}
