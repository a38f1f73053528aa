/*
 * Base for an ad wrapper. The init block stores createAd's result in ad. show calls onShow only
 * while shown is false, and sets shown before the call.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.ixdedex.status.data.remote.entities.AdConfig

abstract class AdHolder(val config: AdConfig) {
    var ad: Any? = null
        protected set

    internal var onShowResult: ((Boolean, Any?) -> Unit)? = null

    internal var onResult: ((Boolean) -> Unit)? = null

    var listener: AdShowListener? = null

    var shown = false
        protected set

    fun show(activity: Activity) {
        if (shown) return

        this.shown = true
        onShow(activity)
    }

    abstract fun isReady(): Boolean

    abstract fun createAd(): Any?
    abstract fun load(context: Context)
    abstract fun onShow(activity: Activity)

    init {
        // This runs during base-class construction, so a subclass's own property initializers have
        // not yet run when createAd is called.
        this.ad = createAd()
    }
}
