/*
 * Appends value and then suffix to the caller's builder, which changes it, and returns the
 * builder's full contents.
 */
package unnamed;

public final class StringAppendUtil {

    public static String appendAndGet(StringBuilder stringBuilder,
            int value, char suffix) {
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

}
