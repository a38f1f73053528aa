/*
 * Shows an update prompt as a non-cancelable dialog fragment. newInstance packs the update kind
 * and the close-button flag into the arguments bundle and stores the callback on the instance.
 * onCreateView inflates the layout and binds its child views, and onViewCreated then reads the
 * arguments back, fills the texts from the "update_app_info" remote config JSON and wires the
 * buttons. The binding and callback live only from onCreateView until onDestroyView, so
 * onViewCreated relies on onCreateView having succeeded first.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.ixdedex.status.data.remote.entities.UpdateAppInfo
import com.ixdedex.status.keeper.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateAppDialog : BaseDialogFragment() {

    companion object {

        /**
         * Only the type and the flag go into the bundle; the callback is a plain field, so a
         * fragment the system recreates from its arguments comes back with a null callback and its
         * skip and upgrade taps invoke nothing.
         */
        fun newInstance(
            updateType: UpdateType,
            isCloseButtonShown: Boolean = false,
            callback: (() -> Unit)? = null
        ): UpdateAppDialog {
            val bundle = Bundle()
            // An enum's toString gives its name, "FORCE" or "RECOMMEND", which are exactly the
            // strings onViewCreated matches on.
            bundle.putString("type", updateType.toString())
            bundle.putBoolean("isCloseButtonShown", isCloseButtonShown)
            return UpdateAppDialog().also {
                it.arguments = bundle
                it.callback = callback
            }
        }
    }

    enum class UpdateType {
        FORCE,
        RECOMMEND
    }

    override fun getDialogTag(): String = "update_app_dialog"

    private var binding: UpdateAppBinding? = null

    /**
     * Stays RECOMMEND when the "type" string is missing or unknown, which keeps the skip text
     * visible.
     */
    private var updateType = UpdateType.RECOMMEND

    var callback: (() -> Unit)? = null

    private val viewModel by viewModel<AdDownloadViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.v_update_app, container, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (ivClose != null) {
            missingId = R.id.pb_upgrade
            val pbUpgrade = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_upgrade)
            if (pbUpgrade != null) {
                // The layout root must be a ConstraintLayout; it fills two slots of the binding,
                // the root and a second view slot.
                val root = view as ConstraintLayout
                missingId = R.id.tv_info
                val tvInfo = ViewBindings.findChildViewById<TextView>(view, R.id.tv_info)
                if (tvInfo != null) {
                    missingId = R.id.tv_more_info
                    val tvMoreInfo = ViewBindings.findChildViewById<TextView>(view, R.id.tv_more_info)
                    if (tvMoreInfo != null) {
                        missingId = R.id.tv_skip
                        val tvSkip = ViewBindings.findChildViewById<TextView>(view, R.id.tv_skip)
                        if (tvSkip != null) {
                            missingId = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (tvTitle != null) {
                                missingId = R.id.tv_upgrade
                                val tvUpgrade = ViewBindings.findChildViewById<TextView>(view, R.id.tv_upgrade)
                                if (tvUpgrade != null) {
                                    missingId = R.id.v_skip
                                    val vSkip = ViewBindings.findChildViewById<View>(view, R.id.v_skip)
                                    if (vSkip != null) {
                                        missingId = R.id.v_upgrade
                                        val vUpgrade = ViewBindings.findChildViewById<View>(view, R.id.v_upgrade)
                                        if (vUpgrade != null) {
                                            val binding = UpdateAppBinding(
                                                root, ivClose, pbUpgrade, root, tvInfo, tvMoreInfo, tvSkip,
                                                tvTitle, tvUpgrade, vSkip, vUpgrade
                                            )
                                            this.binding = binding
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so it names the first view that was not found;
        // if tv_skip is absent, for example, the message names tv_skip.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both here means the fragment holds neither the caller's lambda nor the
        // destroyed view hierarchy once its view is gone.
        callback = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = this.arguments
        // Without arguments the close icon stays hidden and updateType keeps its default.
        var isClosable = false
        arguments?.let {
            when (it.getString("type")) {
                "FORCE" -> updateType = UpdateType.FORCE
                "RECOMMEND" -> updateType = UpdateType.RECOMMEND
            }
            isClosable = it.getBoolean("isCloseButtonShown", false)
        }
        // binding is non-null here because onCreateView either assigned it or threw.
        binding!!.apply {
            ivClose.isVisible = isClosable
        }
        binding!!.apply {
            tvTitle.setText(R.string.new_upgrade_found)
            val config = RemoteConfig.getInstance()
            val updateAppJson = config.getString("update_app_info")
            // Gson returns null for empty input, and a parse error is caught, so both cases fall
            // back to a default UpdateAppInfo and the dialog still shows; only the exception is
            // reported.
            val updateAppInfo = try {
                Gson().fromJson(updateAppJson, UpdateAppInfo::class.java) ?: UpdateAppInfo()
            } catch (e: Exception) {
                ErrorReporter.getInstance().report(e)
                UpdateAppInfo()
            }
            tvInfo.apply {
                setHtmlText(this, updateAppInfo.updateInfo)
                // LinkMovementMethod makes the links in the HTML text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            tvMoreInfo.apply {
                setHtmlText(this, updateAppInfo.moreInfo)
                movementMethod = LinkMovementMethod.getInstance()
            }

            when (updateType) {
                // A forced update hides the skip text; a recommended one shows it.
                UpdateType.FORCE -> tvSkip.visibility = View.GONE
                else -> tvSkip.visibility = View.VISIBLE
            }
            // Back presses and outside touches don't close the dialog, so it ends only through
            // skip, the upgrade tap on a recommended update, or the close icon when shown.
            this@UpdateAppDialog.isCancelable = false
            // Skip runs the callback first and then dismisses.
            vSkip.setOnClickListener { callback?.invoke(); this@UpdateAppDialog.dismiss() }
            vUpgrade.setOnClickListener {
                // Opens the app's store page; the callback then decides whether the splash goes on,
                // and only a recommended update's dialog closes.
                try {
                    // Only ActivityNotFoundException is caught, raised when no app handles the
                    // view intent; the callback below runs either way.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateAppInfo.gpUrl)))
                } catch (e: ActivityNotFoundException) {
                    ErrorReporter.getInstance().report(e)
                }
                callback?.invoke()
                // A forced update's dialog stays open after the upgrade tap, so it is still
                // showing when the user comes back.
                if (updateType == UpdateType.RECOMMEND) this@UpdateAppDialog.dismiss()
            }
            ivClose.setOnClickListener {
                // Closing dismisses without invoking the callback, unlike skip and upgrade.
                this@UpdateAppDialog.dismiss()
            }
        }
        // Creates the view model once the view is set up
        viewModel
    }
}
