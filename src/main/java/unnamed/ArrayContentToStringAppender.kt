package unnamed

import android.view.View

/**
 * A tap on the rate dialog's star [index] (0 to 4): that star and the ones before it are chosen,
 * the ones after it are not, and the submit button can now be pressed.
 */
class ArrayContentToStringAppender(
    private val dialog: RateAppDialog,
    private val index: Int,
    private val binding: RateAppBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.stars.forEachIndexed { i, star -> star.isSelected = i <= index }
        binding.vSubmit.isEnabled = true
    }
}
