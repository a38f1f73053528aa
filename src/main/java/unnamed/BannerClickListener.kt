package unnamed

import android.view.View
import com.ixdedex.status.data.remote.entities.BannerInfo

/** A tap on a banner page's button opens the banner's action URL. */
class BannerClickListener(
    private val adapter: StickerBannerAdapter,
    private val bannerInfo: BannerInfo
) : View.OnClickListener {
    override fun onClick(view: View) = adapter.openUrlCallback(bannerInfo.actionUrl)
}
