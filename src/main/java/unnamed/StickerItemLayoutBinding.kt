package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of R.layout.i_sticker_image_item (one sticker of the detail grid). */
class StickerItemLayoutBinding(
    val root: ConstraintLayout,
    val btn: Button,
    val ivPlay: ImageView,
    val ivSticker: ImageView
) : ViewBinding {
    override fun getRoot(): View = root
}
