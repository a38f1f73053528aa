/*
 * Static helper that appends four strings to a StringBuilder in argument order.
 */
package unnamed;

public final class StringBuilderUtils {

  public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
    sb.append(a);
    sb.append(b);
    sb.append(c);
    sb.append(d);
  }

}
