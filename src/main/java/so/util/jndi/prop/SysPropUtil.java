package so.util.jndi.prop;

/**
 * Reads the process's system properties.
 */
public final class SysPropUtil {

  /**
   * The system property's value, or null where it is unset.
   */
  public static String getProperty(String key)
  {
    return System.getProperty(key);
  }

  private SysPropUtil() {}
}
