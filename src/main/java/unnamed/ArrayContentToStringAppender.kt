package unnamed

import android.view.View
import com.ixdedex.status.keeper.R
import com.ixdedex.status.keeper.databinding.VRateAppBinding

/** A tap on the rate dialog's star [index]: that star and the ones before it are chosen. */
class ArrayContentToStringAppender(
    private val dialog: RateAppDialog,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") binding: VRateAppBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.stars.forEachIndexed { i, star ->
            star.isSelected = i <= index
            star.setImageResource(if (i <= index) R.drawable.ic_star_on else R.drawable.ic_star_off)
        }
    }
}
