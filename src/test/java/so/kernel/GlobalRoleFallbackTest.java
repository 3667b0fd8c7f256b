/*
 * Checks that role flags with unset or unrecognised properties fall back to defaults and print one
 * error per flag.
 */
package so.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Runs in a JVM of its own (see pom.xml), so each flag is read here for the first time.
 */
public class GlobalRoleFallbackTest {

  @Test
  public void unsetOrUnknownRolePrintsTheErrorAndFallsBack()
  {
    // Server and applet are unset and "on" is not a recognised value, so all four flags take their
    // fallback.
    System.clearProperty("so.kernel.Global.server");
    System.setProperty("so.kernel.Global.client", "on");
    System.clearProperty("so.kernel.Global.applet");
    System.setProperty("so.kernel.Global.ula", "on");
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setErr(new PrintStream(printed, true));
    try
    {
      assertTrue(Global.isServer());
      assertTrue(Global.isClient());
      assertFalse(Global.isApplet());
      assertFalse(Global.isULAServer());
    }
    finally
    {
      System.setErr(err);
    }
    // Occurrences are counted as split pieces minus one; four means one error for each flag read.
    assertEquals(4, printed.toString().split("not properly initialized").length - 1);
  }
}
