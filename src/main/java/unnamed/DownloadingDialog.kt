package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixdedex.status.keeper.R

class DownloadingDialog : BaseDialogFragment() {

    private var binding: BannerLayoutBinding? = null

    // The choices the caller hands in; the dialog's layout offers none yet (the save issue).
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    override fun getDialogTag(): String = "downloading_dialog"

    /**
     * Together with isCancelable = false, neither a back press nor an outside touch dismisses the
     * dialog.
     */
    override fun isBackPressable(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.v_downloading, container, false)
        // A missing required view throws NullPointerException naming the resource, so a layout
        // mismatch fails at inflation.
        val adLayout = ViewFinder.findChildViewById<FrameLayout>(view, R.id.ad_layout)
        adLayout ?: throw NullPointerException(
            "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.ad_layout)
        )
        val progressBar = ViewFinder.findChildViewById<ProgressBar>(view, R.id.progress_bar)
        progressBar ?: throw NullPointerException(
            "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.progress_bar)
        )
        // The root is cast to ConstraintLayout, so v_downloading must have a ConstraintLayout
        // root.
        binding = BannerLayoutBinding(view as ConstraintLayout, adLayout, progressBar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
    }

}
