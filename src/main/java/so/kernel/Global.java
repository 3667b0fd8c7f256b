/*
 * Holds process-wide kernel constants (version parts parsed from the version string, type class
 * names, flags) and works out the home directory. set_HOME_DIR prints version and memory details,
 * picks a home path, publishes it and the version as system properties, and only then fills
 * HOME_DIR. The four role checks each read one system property on first call, cache the answer in
 * a Boolean field and share one lock.
 */
package so.kernel;

import java.io.File;

import so.util.SpecificationVersion;
import so.util.jndi.prop.SysPropUtil;

public final class Global {

  public static final String S_VERSION = "2.2.39";
  public static final String BUILD = "202004141615";
  /**
   * Static fields initialise in textual order, so VERSION must stay above the fields that call
   * getSV and getSVS; S_VERSION also needs at least three dot-separated parts for indexes 0 to 2.
   */
  public static final SpecificationVersion VERSION = new SpecificationVersion(S_VERSION);
  public static final String PROJECT_NAME = "SOClass";
  public static final String PROJECT_FIRM = "Strategy Object";
  private static int getSV(int index)
  {
    // Returns the numeric value of one version part; for "2.2.39", index 2 yields 39.
    return VERSION.get(index).getVersion().intValue();
  }

  private static String getSVS(int index) {
    return VERSION.get(index).toString();
  }

  public static final int PROJECT_VERSION_MAJOR = getSV(0);
  public static final int PROJECT_VERSION_MINOR = getSV(1);
  public static final int PROJECT_VERSION_BUILD = getSV(2);
  public static final String PROJECT_DATE_BUILD = "Tue, 14-Apr-2020, 16:15";
  /**
   * Rebuilt from the parsed parts, so "2.2.39" gives back "2.2.39".
   */
  public static final String PROJECT_VERSION = getSVS(0) + '.' + getSVS(1) + '.' + getSVS(2);
  /**
   * Captured once when the class loads and never refreshed.
   */
  public static final java.util.Date CURRENT_DATE = new java.util.Date();

  /**
   * Stays null until set_HOME_DIR has run.
   */
  public static String HOME_DIR;

  public static void set_HOME_DIR()
  {
    System.out.println("SOClass kernel version: " + S_VERSION + " (build date: " + Global.PROJECT_DATE_BUILD + ") Build: " +   BUILD);
    System.out.println("Available memory: " + Runtime.getRuntime().maxMemory() + " bytes, " + (Runtime.getRuntime().maxMemory() / 1024 / 1024) + " megabytes. ");

    // An explicit so.home property takes priority over any path guessing.
    String homeDirectory = SysPropUtil.getProperty("so.home");

    if(homeDirectory == null)
    {
      homeDirectory = SysPropUtil.getProperty("user.dir");
      // Looks for a separator followed by "soclass". The i+8 cut keeps a one-character separator
      // plus the seven letters, so "/opt/soclass/bin" gives i=4 and "/opt/soclass".
      final int i = homeDirectory.indexOf(SysPropUtil.getProperty("file.separator") + "soclass");

      // Without a match the parent of the working directory is used, made absolute below.
      if (i == -1)
        homeDirectory = "..";
      else
        homeDirectory = homeDirectory.substring(0, i+8);
    }

    // Strips only one trailing slash or backslash.
    if(homeDirectory.endsWith("/") || homeDirectory.endsWith("\\"))
      homeDirectory = homeDirectory.substring(0, homeDirectory.length() -1);

    // Relative paths such as ".." resolve against the current working directory.
    homeDirectory = (new File(homeDirectory)).getAbsolutePath();

    // If one setProperty call throws, the later ones are skipped, but HOME_DIR is still assigned.
    try
    {
      System.setProperty("so.home", homeDirectory);
      System.setProperty("so.kernel.version", PROJECT_VERSION);
      System.setProperty("so.kernel.builddate", PROJECT_DATE_BUILD);
    }
    catch (SecurityException e)
    {
      System.err.println("WARNING - Cannot be set property so.home");
    }

    HOME_DIR = homeDirectory;
  }

  private static Boolean isServer = null;
  private static Boolean isClient = null;
  private static Boolean isApplet = null;
  private static Boolean isULAServer = null;
  private static final Object MUTEX = new Object();

  public static boolean isServer()
  {
    // The cached value is read without the lock. Threads racing on the first call may each read
    // the property, and they all store the same result.
    if(isServer != null)
      return isServer;

    synchronized (MUTEX)
    {
      final String server = SysPropUtil.getProperty("so.kernel.Global.server");
      if("active".equals(server))
      {
        isServer = true;
        return true;
      }
      else
      if("disabled".equals(server))
      {
        isServer = false;
        return false;
      }
      else
      {
        // A missing or unrecognised value counts as server and is cached, so the property is not
        // read again.
        System.err.println("Error: Global.isServer() - so.kernel.Global.server not properly initialized");
        isServer = true;
        return true;
      }
    }
  }

  public static boolean isClient()
  {
    if(isClient != null)
      return isClient;

    synchronized (MUTEX)
    {
      final String client = SysPropUtil.getProperty("so.kernel.Global.client");
      if("active".equals(client))
      {
        isClient = true;
        return true;
      }
      else
      if("disabled".equals(client))
      {
        isClient = false;
        return false;
      }
      else
      {
        // As with the server flag, a missing or unrecognised value defaults to true.
        System.err.println("Error: Global.isClient() - so.kernel.Global.client not properly initialized");
        isClient = true;
        return true;
      }
    }
  }

  public static boolean isApplet()
  {
    if(isApplet != null)
      return isApplet;

    synchronized (MUTEX)
    {
      final String applet = SysPropUtil.getProperty("so.kernel.Global.applet");
      if("active".equals(applet))
      {
        isApplet = true;
        return true;
      }
      else
      if("disabled".equals(applet))
      {
        isApplet = false;
        return false;
      }
      else
      {
        // Unlike server and client, a missing or unrecognised value here defaults to false.
        System.err.println("Error: Global.isApplet() - so.kernel.Global.applet not properly initialized");
        isApplet = false;
        return false;
      }
    }
  }

  public static boolean isULAServer()
  {
    if(isULAServer != null)
      return isULAServer;

    synchronized (MUTEX)
    {
      final String ulaServer = SysPropUtil.getProperty("so.kernel.Global.ula");
      if("active".equals(ulaServer))
      {
        isULAServer = true;
        return true;
      }
      else
      if("disabled".equals(ulaServer))
      {
        isULAServer = false;
        return false;
      }
      else
      {
        // A missing or unrecognised value defaults to false and is cached.
        System.err.println("Error: Global.isULAServer() - so.kernel.Global.ula not properly initialized");
        isULAServer = false;
        return false;
      }
    }
  }

  // Визуализация БД
  public static int VISUAL_PAGE_DOT_PIXEL = 50;
  public static int VISUAL_PAGE_DOT_PERCENT = 20;
  public static boolean ALWAYS_HAVE_DAYS_OF_PREVIOUS_MONTH = true;

  /**
   * Fully qualified class names, kept as strings.
   */
  public static final String STRING_TYPE = "so.kernel.core.types.String";
  public static final String DOUBLE_TYPE = "so.kernel.core.types.Double";
  public static final String INTEGER_TYPE = "so.kernel.core.types.Integer";
  public static final String GENDER_TYPE = "so.kernel.core.types.Gender";
  public static final String PHONE_TYPE = "so.kernel.core.types.Phone";
  public static final String DATE_TYPE = "so.kernel.core.types.Date";
  public static final String CHAR_TYPE = "so.kernel.core.types.Char";
  public static final String BOOLEAN_TYPE = "so.kernel.core.types.Boolean";
  public static final String USER_ACCOUNT_TYPE = "so.kernel.core.types.UserAccount";

  public static final boolean ENABLE_NATIVE = true;

  public static boolean LAZY_START = false;

  /**
   * Carriage return and line feed characters.
   */
  public static final char CR = '\r';
  public static final char LF = '\n';

  private Global() {}
}
