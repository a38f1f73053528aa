package unnamed

import android.view.View
import com.ixdedex.status.ui.main.MainActivity

/**
 * The rate dialog's buttons: [which] 0 is submit (four or five stars ask Play for a review; no
 * star chosen does nothing), 1 is close.
 */
class IterableSignatureAppender(
    private val dialog: RateAppDialog,
    private val which: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (which == 0) {
            val rating = dialog.stars.count { it.isSelected }
            if (rating == RateAppDialog.initialRating) return
            val activity = dialog.activity
            if (rating >= 4 && activity is MainActivity) {
                activity.viewModel().requestReview(activity)
            }
        }
        dialog.dismissAllowingStateLoss()
    }
}
