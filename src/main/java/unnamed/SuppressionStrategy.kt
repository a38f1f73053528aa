/*
 * Attaches a suppressed exception to its cause with Throwable.addSuppressed, unless the detected
 * Android SDK level is below 19. The SDK level is read once by reflection and is null off Android
 * or when it is not a positive Int.
 */
package unnamed

class SuppressionStrategy : BaseSuppressionStrategy() {

    override fun recordSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = AndroidSdkHolder.sdkInt
        // Known SDK versions below 19 fall back to the base implementation
        if (sdkInt != null) {
            if (sdkInt < 19) {
                super.recordSuppressed(cause, exception)
                return
            }
        }
        // This path is also reached when the SDK level is unknown.
        cause.addSuppressed(exception)
    }

    object AndroidSdkHolder {

        val sdkInt: Int? = try {
            val type = Class.forName("android.os.Build\$VERSION")
            val field = type.getField("SDK_INT")
            val value = field.get(null)
            val integer = if (value is Int) value else null
            if (integer == null) null
            else if ((integer != null && integer > 0).not()) null
            else integer
        } catch (e: Throwable) {
            null
        }
    }
}
