/*
 * Requests a fixed set of permissions through the fragment, using the request code passed in.
 */
package unnamed

import androidx.fragment.app.Fragment

class RequestPermissionsFunction(
    val fragment: Fragment,
    val permissions: Array<String>
) : (Int) -> Unit {
    override fun invoke(requestCode: Int) {
        fragment.requestPermissions(permissions, requestCode)
    }
}
