package so.util;

import java.math.BigInteger;

/**
 * A dotted version such as "2.2.39", read item by item. An item that is not a number is refused
 * with a NumberFormatException.
 */
public class SpecificationVersion {

  private final VersionItem[] items;

  public SpecificationVersion(String version)
  {
    String[] parts = version.split("\\.");
    items = new VersionItem[parts.length];
    for (int i = 0; i < parts.length; i++)
      items[i] = new VersionItem(parts[i]);
  }

  public VersionItem get(int index)
  {
    return items[index];
  }

  /**
   * One item of a version: its own text, and its number of any size.
   */
  public static class VersionItem {

    private final String text;
    private final BigInteger version;

    private VersionItem(String text)
    {
      this.text = text;
      this.version = new BigInteger(text);
    }

    public BigInteger getVersion()
    {
      return version;
    }

    /**
     * The item's own text, so "05" stays "05".
     */
    @Override
    public String toString()
    {
      return text;
    }
  }
}
