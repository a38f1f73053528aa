/*
 * Shows a DownloadingDialog in the fragment when called with true and dismisses the dialog when
 * called with false. The new dialog is stored in fragment.dialog and then committed through the
 * child fragment manager.
 */
package unnamed

import com.ixdedex.status.ui.tik_tok_story.TikTokStoryFragment

class TikTokStoryVisibilityListener(private val fragment: TikTokStoryFragment) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        if (visible) {
            fragment.dismissDialog()
            fragment.dialog = DownloadingDialog()
            fragment.dialog?.also {
                fragment.childFragmentManager.commitFragment(it)
            }
        } else {
            fragment.dismissDialog()
        }
    }

}
