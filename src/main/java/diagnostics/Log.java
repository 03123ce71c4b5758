package diagnostics;

/**
 * Warnings for the user, printed to System.err.
 */
public final class Log {

  private Log() {
  }

  public static void warn(String message) {
    System.err.println("warning: " + message);
  }
}
