/*
 * A one-argument callback that, when invoked, builds a PremiumToast for the activity with a
 * ClearViewModelAction and sets its duration to 6000. It then adds the toast as the first child of
 * the activity's toast container, full width, wrapped height, pinned to the top.
 */
package unnamed

import android.view.Gravity
import android.widget.FrameLayout
import com.ixdedex.status.toast.PremiumToast
import com.ixdedex.status.ui.main.MainActivity

class ShowPremiumToastAction(
    val activity: MainActivity
) : ArityLambda<Unit>(1),
    Function1<Unit, Unit> {

    override fun invoke(it: Unit) {
        // The cast throws ClassCastException unless the container is a FrameLayout, and the
        // FrameLayout.LayoutParams below depend on that type.
        val toastContainer = activity.binding.toastContainer as FrameLayout
        PremiumToast(
            activity,
            ClearViewModelAction(activity)
        ).apply {
            setDuration(6000)
        }.run {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.TOP
            }

            // Index 0 makes the toast the container's first child, so a FrameLayout draws any
            // later children over it.
            toastContainer.addView(
                this,
                0,
                params
            )
        }
    }

}
