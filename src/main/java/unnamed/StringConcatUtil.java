/*
 * Joins src with stringable's string form; a null in either place becomes "null".
 */
package unnamed;

public final class StringConcatUtil {

    public static String concat(String src, Stringable stringable) {
        return (src + stringable).toString();
    }

}
