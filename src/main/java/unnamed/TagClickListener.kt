package unnamed

import android.view.View
import com.ixdedex.status.data.remote.entities.StickerTag

/** A tap on a row of the sticker tag menu hands that row's tag to the callback. */
class TagClickListener(private val callback: (StickerTag) -> Unit, private val tag: StickerTag) : View.OnClickListener {
    override fun onClick(v: View) = callback(tag)
}
