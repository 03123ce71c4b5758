/*
 * Static wrappers over JDK comparing and sorting; the private constructor means no instances can
 * be made.
 */
package app.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MathUtil {

  private MathUtil() {
  }

  public static int compare(int a, int b) {
    return Integer.compare(a, b);
  }

  public static int compare(double a, double b) {
    // Double.compare puts NaN after every other value and -0.0 before 0.0.
    return Double.compare(a, b);
  }

  /**
   * Stable: equal elements keep their order.
   */
  public static void sort(List list, Comparator comparator) {
    Collections.sort(list, comparator);
  }
}
