/*
 * Shows a non-cancelable permission dialog whose enable and skip areas call host-supplied
 * callbacks and whose close icon dismisses it. onCreateView builds the binding or throws,
 * onViewCreated wires clicks and observers, and onDestroyView clears binding and callbacks, so a
 * host must set the callbacks again after the view is recreated. Button states follow a view model
 * shared with the parent fragment: enable stays clickable until permission is granted, and select
 * becomes clickable once a WhatsApp list exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.keeper.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MessagesRecoverPermissionDialog : BaseDialogFragment() {

    override fun getDialogTag() = "messages_recover_permission_dialog"
    /**
     * Set only after every required child view is found; null before onCreateView and after
     * onDestroyView.
     */
    private var binding: MessagesRecoverPermissionBinding? = null
    /**
     * Resolved on first use in onViewCreated from the parent fragment via Koin, so the dialog must
     * be shown as a child fragment or requireParentFragment throws; NONE skips locking since
     * lifecycle calls run on the main thread.
     */
    private val viewModel: MessagesRecoverViewModel by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        requireParentFragment().getViewModel(clazz = MessagesRecoverViewModel::class)
    }
    /**
     * Left null, taps on the enable area do nothing.
     */
    var onEnableCallback: (() -> Unit)? = null
    var onSkipCallback: (() -> Unit)? = null

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, as onCreateView must return an unattached view.
        val view = inflater.inflate(R.layout.v_messages_recover_permission, container, false)
        // id always names the view currently being checked, so the exception below reports the
        // first missing one; if iv_close exists but iv_line does not, id stays R.id.iv_line.
        var id = R.id.iv_close
        val viewCloseIconIv = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (viewCloseIconIv != null) {
            id = R.id.iv_line
            val viewLineIv = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_line)
            if (viewLineIv != null) {
                // Casting assumes the layout root is a ConstraintLayout; the same object fills
                // both root slots of the binding.
                val rootLayout = view as ConstraintLayout
                val viewDescTv = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                if (viewDescTv != null) {
                    val viewEnableTv = ViewBindings.findChildViewById<TextView>(view, R.id.tv_enable)
                    if (viewEnableTv != null) {
                        val viewSelectTv = ViewBindings.findChildViewById<TextView>(view, R.id.tv_select)
                        if (viewSelectTv != null) {
                            val viewSubtitle1IconTv =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_sub_title_1_icon)
                            if (viewSubtitle1IconTv != null) {
                                val viewSubtitle2IconTv =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_sub_title_2_icon)
                                if (viewSubtitle2IconTv != null) {
                                    val viewSubtitleDesc2Tv =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_sub_title_desc_2)
                                    if (viewSubtitleDesc2Tv != null) {
                                        val viewTitleTv =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                        if (viewTitleTv != null) {
                                            val viewEnableV =
                                                ViewBindings.findChildViewById<View>(view, R.id.v_enable)
                                            if (viewEnableV != null) {
                                                val viewSelectV =
                                                    ViewBindings.findChildViewById<View>(view, R.id.v_select)
                                                if (viewSelectV != null) {
                                                    binding =
                                                        MessagesRecoverPermissionBinding(
                                                            rootLayout,
                                                            viewCloseIconIv,
                                                            viewLineIv,
                                                            rootLayout,
                                                            viewDescTv,
                                                            viewEnableTv,
                                                            viewSelectTv,
                                                            viewSubtitle1IconTv,
                                                            viewSubtitle2IconTv,
                                                            viewSubtitleDesc2Tv,
                                                            viewTitleTv,
                                                            viewEnableV,
                                                            viewSelectV,
                                                        )
                                                    return rootLayout
                                                } else {
                                                    id = R.id.v_select
                                                }
                                            } else {
                                                id = R.id.v_enable
                                            }
                                        } else {
                                            id = R.id.tv_title
                                        }
                                    } else {
                                        id = R.id.tv_sub_title_desc_2
                                    }
                                } else {
                                    id = R.id.tv_sub_title_2_icon
                                }
                            } else {
                                id = R.id.tv_sub_title_1_icon
                            }
                        } else {
                            id = R.id.tv_select
                        }
                    } else {
                        id = R.id.tv_enable
                    }
                } else {
                    id = R.id.tv_desc
                }
            }
        }
        // Reached when any required child is missing; getResourceName turns the id into a readable
        // name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(id)
        )
    }

    /**
     * Dropping the callbacks and binding stops this fragment from holding the destroyed views and
     * the host's lambdas.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onEnableCallback = null
        onSkipCallback = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null here because onCreateView either assigned it or threw.
        val layout = binding!!
        // Back presses and outside taps no longer dismiss it; the close icon calls dismiss()
        // directly.
        isCancelable = false
        layout.vEnable.setOnClickListener {
            onEnableCallback?.invoke()
        }
        layout.vSelect.setOnClickListener {
            onSkipCallback?.invoke()
        }
        layout.ivClose.setOnClickListener {
            dismiss()
        }

        // Observers follow the view's lifecycle; granted true disables enable, while false or null
        // keeps it clickable.
        viewModel.permissionGranted.observe(this.viewLifecycleOwner) { granted ->
            layout.vEnable.isEnabled = granted != true
        }
        // Any non-null list, even an empty one, enables select; null disables it.
        viewModel.whatsAppList.observe(this.viewLifecycleOwner) { list ->
            layout.vSelect.isEnabled = list != null
        }
    }
}
