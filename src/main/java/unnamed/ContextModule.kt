/*
 * Implements ContextComponent and takes an Android Context, with no members of its own.
 */
package unnamed

import android.content.Context

class ContextModule(context: Context) : ContextComponent {
}
