/*
 * Finds the NavController tagged on a view, held either directly or through a WeakReference. A
 * cleared reference or any other tag gives null.
 */
package unnamed

import android.view.View

import androidx.navigation.R

import java.lang.ref.WeakReference

object NavControllerFinder : Function1<View, NavController?> {
    override fun invoke(view: View): NavController? {
        val tag = view.getTag(R.id.nav_controller_view_tag)
        return when (tag) {
            is WeakReference<*> -> tag.get() as NavController?
            is NavController -> tag
            else -> null
        }
    }
}
