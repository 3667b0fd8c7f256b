/*
 * Checks the version constants parsed from the kernel's version string, how set_HOME_DIR picks the
 * home directory and publishes it as system properties, and that role flags are read once and then
 * kept.
 */
package so.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

public class GlobalTest {

  /**
   * Cloned when each test instance is built, since getProperties returns the live table; restore
   * puts it back so property edits do not reach the next test.
   */
  private final Properties saved = (Properties) System.getProperties().clone();
  private final PrintStream out = System.out;

  @After
  public void restore()
  {
    System.setProperties(saved);
    System.setOut(out);
  }

  @Test
  public void versionIsParsedFromSVersion()
  {
    // Major, minor and build are the three dotted items of the version, as numbers.
    assertEquals("2.2.39", Global.PROJECT_VERSION);
    assertEquals(2, Global.PROJECT_VERSION_MAJOR);
    assertEquals(2, Global.PROJECT_VERSION_MINOR);
    assertEquals(39, Global.PROJECT_VERSION_BUILD);
  }

  @Test
  public void homeFromSoHomeLosesTrailingSeparatorAndSetsProperties()
  {
    String home = new File("target").getAbsolutePath();
    // The trailing separator is added so the test sees it dropped from HOME_DIR and from the
    // rewritten so.home.
    System.setProperty("so.home", home + File.separator);
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    Global.set_HOME_DIR();
    assertTrue(printed.toString().startsWith("SOClass kernel version: 2.2.39 "));
    assertEquals(home, Global.HOME_DIR);
    assertEquals(home, System.getProperty("so.home"));
    assertEquals("2.2.39", System.getProperty("so.kernel.version"));
    assertEquals(Global.PROJECT_DATE_BUILD, System.getProperty("so.kernel.builddate"));
  }

  @Test
  public void homeWithoutSoHomeComesFromTheWorkingDirectory()
  {
    System.clearProperty("so.home");
    // The leading empty item makes an absolute path, e.g. /opt/soclass on Unix; a working
    // directory in its bin subfolder should give that parent.
    String soclass = String.join(File.separator, "", "opt", "soclass");
    System.setProperty("user.dir", soclass + File.separator + "bin");
    Global.set_HOME_DIR();
    assertEquals(new File(soclass).getAbsolutePath(), Global.HOME_DIR);

    System.clearProperty("so.home");
    // A working directory not ending in bin leaves the home at the absolute form of "..".
    System.setProperty("user.dir", String.join(File.separator, "", "opt", "other"));
    Global.set_HOME_DIR();
    assertEquals(new File("..").getAbsolutePath(), Global.HOME_DIR);
  }

  /**
   * Each value is the opposite of the flag's fallback, so only a read of the property gives it.
   */
  @Test
  public void roleFlagsAnswerFromTheirPropertiesAndKeepTheAnswer()
  {
    System.setProperty("so.kernel.Global.server", "disabled");
    System.setProperty("so.kernel.Global.client", "disabled");
    System.setProperty("so.kernel.Global.applet", "active");
    System.setProperty("so.kernel.Global.ula", "active");
    assertFalse(Global.isServer());
    assertFalse(Global.isClient());
    assertTrue(Global.isApplet());
    assertTrue(Global.isULAServer());

    // Flipped values with unchanged assertions show that each flag keeps the answer from its first
    // read.
    System.setProperty("so.kernel.Global.server", "active");
    System.setProperty("so.kernel.Global.client", "active");
    System.setProperty("so.kernel.Global.applet", "disabled");
    System.setProperty("so.kernel.Global.ula", "disabled");
    assertFalse(Global.isServer());
    assertFalse(Global.isClient());
    assertTrue(Global.isApplet());
    assertTrue(Global.isULAServer());
  }
}
