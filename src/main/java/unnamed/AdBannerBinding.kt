package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of R.layout.v_menu (the sticker tag menu: its rows go in tagLayout). */
class AdBannerBinding(
    val root: ConstraintLayout,
    val tagLayout: LinearLayout?
) : ViewBinding {
    override fun getRoot(): View = root
}
