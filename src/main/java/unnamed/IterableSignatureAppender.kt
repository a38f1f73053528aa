package unnamed

import android.view.View
import com.google.android.play.core.review.ReviewManagerFactory
import com.ixdedex.status.ui.main.MainActivity

/**
 * The rate dialog's buttons: [action] 0 is submit, 1 is close. Submitting five stars asks Play for
 * its review flow and hands it to the main view model, which shows it; either button closes the
 * dialog.
 */
class IterableSignatureAppender(private val dialog: RateAppDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = dialog.activity as? MainActivity
        if (action == 0 && activity != null && dialog.stars.count { it.isSelected } == 5) {
            val viewModel = activity.viewModel()
            val reviewManager = ReviewManagerFactory.create(activity)
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    viewModel.reviewHelper = reviewManager
                    viewModel.reviewInfo = task.result
                    viewModel.requestReview(activity)
                }
            }
        }
        dialog.dismiss()
    }
}
