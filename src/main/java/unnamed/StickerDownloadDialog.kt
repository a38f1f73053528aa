/*
 * Shows the sticker pack download dialog. onCreateView inflates the layout and binds every
 * required child by id, onViewCreated makes the dialog non-cancelable and wires its three
 * controls, and onDestroyView stops the progress animation and drops the binding. binding is
 * non-null only between onCreateView and onDestroyView, so showApplyError and the click handlers
 * must run while the view exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdedex.status.keeper.R
import com.ixdedex.status.widget.CircleProgressBar
import androidx.viewbinding.ViewBindings

/** Dialog showing the progress and result of a sticker pack download. */
class StickerDownloadDialog : BaseDialogFragment() {

    override fun getDialogTag() = "download_sticker_dialog"
    var binding: FragmentBinding? = null
    var onDismissCallback: (() -> Unit)? = null

    companion object {
        const val DEFAULT = 0
    }

    /**
     * Hides the downloading status and shows the apply failure text with the close control, which
     * gives the user a way out of a dialog that cannot be cancelled.
     */
    fun showApplyError() {
        binding!!.clDownloadingStatus.visibility = View.INVISIBLE
        binding!!.tvApply.setText(R.string.apply_fail)
        binding!!.tvClose.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.v_download_sticker_pack, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.ad_layout
        // Each lookup leaves run early when its view is missing. id still holds the absent view's
        // id, so the exception after the block names that view, and id must therefore be set
        // before each lookup.
        run {
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_layout) ?: return@run
            id = R.id.cl_downloaded_status
            val clDownloadedStatus = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_downloaded_status) ?: return@run
            id = R.id.cl_downloading_status
            val clDownloadingStatus = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_downloading_status) ?: return@run
            id = R.id.cl_published_status
            val clPublishedStatus = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_published_status) ?: return@run
            id = R.id.pb_progress
            val pbProgress = ViewBindings.findChildViewById<CircleProgressBar>(view, R.id.pb_progress) ?: return@run
            // The inflated root itself is the ConstraintLayout, passed twice to the binding.
            val root = view as ConstraintLayout
            id = R.id.tv_apply
            val tvApply = ViewBindings.findChildViewById<TextView>(view, R.id.tv_apply) ?: return@run
            id = R.id.tv_close
            val tvClose = ViewBindings.findChildViewById<TextView>(view, R.id.tv_close) ?: return@run
            id = R.id.tv_desc
            val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc) ?: return@run
            id = R.id.tv_download_success
            val tvDownloadSuccess = ViewBindings.findChildViewById<TextView>(view, R.id.tv_download_success) ?: return@run
            id = R.id.tv_find_more_stickers
            val tvFindMoreStickers = ViewBindings.findChildViewById<TextView>(view, R.id.tv_find_more_stickers) ?: return@run
            id = R.id.tv_published_success
            val tvPublishedSuccess = ViewBindings.findChildViewById<TextView>(view, R.id.tv_published_success) ?: return@run
            id = R.id.v_apply
            val vApply = ViewBindings.findChildViewById<View>(view, R.id.v_apply) ?: return@run
            id = R.id.v_close
            val vClose = ViewBindings.findChildViewById<View>(view, R.id.v_close) ?: return@run
            id = R.id.v_find_more_stickers
            val vFindMoreStickers = ViewBindings.findChildViewById<View>(view, R.id.v_find_more_stickers) ?: return@run
            binding = FragmentBinding(
                root, adLayout, clDownloadedStatus, clDownloadingStatus, clPublishedStatus, pbProgress, root,
                tvApply, tvClose, tvDesc, tvDownloadSuccess, tvFindMoreStickers, tvPublishedSuccess,
                vApply, vClose, vFindMoreStickers
            )
            // This is the normal exit; code after the block runs only when a lookup failed.
            return binding!!.root
        }
        // getResourceName returns the full package:type/name form of the missing id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any running progress animation before the binding, and with it the bar, is
        // released.
        binding!!.pbProgress.animator?.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws at once if onCreateView did not produce a binding.
        binding!!
        // Back press and outside touches no longer dismiss the dialog.
        setCancelable(false)
        binding!!.run {
            // Action codes 0, 1 and 2 pair with the apply, find more and close views, and the
            // shared listener type tells them apart by this number.
            vApply.setOnClickListener(StickerDialogClickListener(this@StickerDownloadDialog, 0))
            vFindMoreStickers.setOnClickListener(StickerDialogClickListener(this@StickerDownloadDialog, 1))
            vClose.setOnClickListener(StickerDialogClickListener(this@StickerDownloadDialog, 2))
        }
    }
}
