/*
 * Base class for bottom-sheet dialog fragments. It applies a shared style, asks the shared ad view
 * model about an interstitial, and makes a tapped container dismiss the sheet. It also reports the
 * screen to analytics. Subclasses only supply the tag used in that report.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixdedex.status.keeper.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    protected val analytics: AdViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built. Style 0 equals
        // DialogFragment.STYLE_NORMAL, so only the theme resource changes the look.
        setStyle(DEFAULT_STYLE, R.style.BaseBottomSheetDialogFragmentStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.shouldShowAd("activity_start_interstitial")

        // A layout without this id gets no tap-to-dismiss. dismissAllowingStateLoss avoids a crash
        // if state has already been saved.
        view.findViewById<View?>(R.id.container)?.apply {
            setOnClickListener { this@BaseBottomSheetDialog.dismissAllowingStateLoss() }
        }

        // The runtime class name is used, so each subclass reports its own name next to its tag.
        AnalyticsTracker.trackScreen(getDialogTag(), this::class.java.simpleName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    abstract fun getDialogTag(): String

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
