/*
 * Shows a non-cancelable dialog in one of two modes chosen by the isCheckBoxShown argument. By
 * default it shows a progress bar and an ad slot. When the argument is true, it hides both and
 * reveals a save-location choice. The view binding is built by hand in onCreateView and cleared in
 * onDestroyView. onViewCreated relies on it having been set in between.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.CheckBox
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ixdedex.status.keeper.R

class DownloadingDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated depend
     * on that order.
     */
    private var binding: BannerLayoutBinding? = null

    /**
     * With the argument isCheckBoxShown the dialog asks where to save instead: the app's folder
     * (positive, "download") or the gallery (negative, "gallery"); a ticked box keeps the choice
     * as the save-directory setting.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    override fun getDialogTag(): String = "downloading_dialog"

    /**
     * Together with isCancelable = false in onViewCreated, neither back presses nor outside taps
     * close the dialog, so it leaves only through dismissal in code or a choice button.
     */
    override fun isBackPressable(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.v_downloading, container, false)
        // Each required child is looked up by id. A missing one throws NullPointerException naming
        // that resource id instead of failing later on a null view.
        val adLayout = ViewBindings.findChildViewById<View>(view, R.id.ad_layout) as FrameLayout?
        adLayout ?: throw NullPointerException(
            "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.ad_layout)
        )
        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
        progressBar ?: throw NullPointerException(
            "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.progress_bar)
        )
        binding = BannerLayoutBinding(view as ConstraintLayout, adLayout, progressBar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // Missing arguments, a missing key or false all leave the dialog in its progress layout.
        if (arguments?.getBoolean("isCheckBoxShown") != true) return
        binding!!.progressBar.visibility = View.GONE
        binding!!.adLayout.visibility = View.GONE
        view.requireViewById<View>(R.id.ll_choice).visibility = View.VISIBLE
        val remember = view.requireViewById<CheckBox>(R.id.cb_remember)
        // Saves the choice first, and only when the box is ticked. It then dismisses and finally
        // runs the callback, which may be null and is then skipped.
        fun choose(directoryName: String, action: (() -> Unit)?) {
            if (remember.isChecked) {
                PreferenceStore.get("pref_settings").edit().putString("key_save_status_directory_name", directoryName).apply()
            }
            // Allowing state loss lets the dialog close even if the host's state has already been
            // saved.
            dismissAllowingStateLoss()
            action?.invoke()
        }
        view.requireViewById<View>(R.id.b_positive).setOnClickListener { choose("download", onPositive) }
        view.requireViewById<View>(R.id.b_negative).setOnClickListener { choose("gallery", onNegative) }
    }

}
