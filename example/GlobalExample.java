import so.kernel.Global;

/**
 * Prints the kernel's version, resolves its home directory and prints the four role flags.
 */
public class GlobalExample {

  public static void main(String[] args)
  {
    System.out.println("Version: " + Global.PROJECT_VERSION + " (" + Global.PROJECT_VERSION_MAJOR + ", "
        + Global.PROJECT_VERSION_MINOR + ", " + Global.PROJECT_VERSION_BUILD + ")");
    Global.set_HOME_DIR();
    System.out.println("Home: " + Global.HOME_DIR);
    System.out.println("server=" + Global.isServer() + " client=" + Global.isClient()
        + " applet=" + Global.isApplet() + " ula=" + Global.isULAServer());
  }
}
