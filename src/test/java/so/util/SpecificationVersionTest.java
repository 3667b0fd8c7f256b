/*
 * Checks that version items keep their text and exact value, and that a non-numeric item is
 * refused.
 */
package so.util;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class SpecificationVersionTest {

  @Test
  public void itemKeepsItsTextAndItsWholeNumber()
  {
    // "05" keeps its leading zero as text but is 5 as a number; the last item is too large for a
    // long.
    SpecificationVersion version = new SpecificationVersion("1.05.123456789012345678901234567890");
    assertEquals("05", version.get(1).toString());
    assertEquals(BigInteger.valueOf(5), version.get(1).getVersion());
    assertEquals(new BigInteger("123456789012345678901234567890"), version.get(2).getVersion());
  }

  @Test(expected = NumberFormatException.class)
  public void nonNumericItemIsRefused()
  {
    new SpecificationVersion("2.x.39");
  }
}
