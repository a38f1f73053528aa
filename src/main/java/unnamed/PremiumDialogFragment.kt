/*
 * Shows a premium upgrade dialog that cannot be dismissed by the back key or by touching outside
 * it. onCreateView inflates R.layout.v_premium and binds every required child into a
 * VPremiumBinding, or throws with the resource name of the first missing id. onViewCreated then
 * fills in the price from the billing manager, sets the click listeners, observes isPremium and
 * toastMessage for the view's lifetime and starts a countdown load.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.keeper.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PremiumDialogFragment : BaseDialogFragment() {

    /**
     * Non-null only from a successful onCreateView until onDestroyView; the !! reads in
     * onViewCreated depend on that window.
     */
    var binding: VPremiumBinding? = null

    /**
     * Resolved on first use; NONE means no locking, so the first access must come from a single
     * thread.
     */
    val viewModel: PremiumViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(clazz = PremiumViewModel::class)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.v_premium, container, false)
        // Id of the first required child that is missing, reported below
        var missingId = R.id.b_cancel
        val bCancel = ViewBindings.findChildViewById<View>(view, R.id.b_cancel) as Button?
        if (bCancel != null) {
            missingId = R.id.b_upgrade
            val bUpgrade = ViewBindings.findChildViewById<View>(view, R.id.b_upgrade) as Button?
            if (bUpgrade != null) {
                missingId = R.id.cl_premium_desc
                val clPremiumDesc = ViewBindings.findChildViewById<View>(view, R.id.cl_premium_desc) as ConstraintLayout?
                if (clPremiumDesc != null) {
                    missingId = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<View>(view, R.id.iv_close) as ImageView?
                    if (ivClose != null) {
                        missingId = R.id.iv_premium_image
                        val ivPremiumImage = ViewBindings.findChildViewById<View>(view, R.id.iv_premium_image) as ImageView?
                        if (ivPremiumImage != null) {
                            missingId = R.id.ll_btn_area
                            val llBtnArea = ViewBindings.findChildViewById<View>(view, R.id.ll_btn_area) as ConstraintLayout?
                            if (llBtnArea != null) {
                                // The inflated view is the root ConstraintLayout itself, and it is
                                // passed as both the first and the eighth binding argument.
                                val root = view as ConstraintLayout
                                missingId = R.id.tv_body
                                val tvBody = ViewBindings.findChildViewById<View>(view, R.id.tv_body) as TextView?
                                if (tvBody != null) {
                                    missingId = R.id.tv_cancel
                                    val tvCancel = ViewBindings.findChildViewById<View>(view, R.id.tv_cancel) as TextView?
                                    if (tvCancel != null) {
                                        missingId = R.id.tv_premium_desc
                                        val tvPremiumDesc = ViewBindings.findChildViewById<View>(view, R.id.tv_premium_desc) as TextView?
                                        if (tvPremiumDesc != null) {
                                            missingId = R.id.tv_title
                                            val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
                                            if (tvTitle != null) {
                                                missingId = R.id.tv_upgrade
                                                val tvUpgrade = ViewBindings.findChildViewById<View>(view, R.id.tv_upgrade) as TextView?
                                                if (tvUpgrade != null) {
                                                    binding = VPremiumBinding(
                                                        root, bCancel, bUpgrade, clPremiumDesc, ivClose,
                                                        ivPremiumImage, llBtnArea, root, tvBody, tvCancel,
                                                        tvPremiumDesc, tvTitle, tvUpgrade
                                                    )
                                                    // Reached only when all eleven lookups succeed;
                                                    // every failed lookup falls through to the throw
                                                    // below.
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id set just before the failed lookup; for example, a missing tv_body
        // reports R.id.tv_body's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            binding!!
        }
        val b = binding!!
        // If findProduct(null) or its offer list is null, the description keeps its layout text;
        // otherwise the first pricing phase's formatted price is put into the string resource
        // through format.
        viewModel.inAppBillingManager.findProduct(null)?.let {
            it.subscriptionOfferDetails?.first()?.let { offer ->
                val price = offer.pricingPhases.pricingPhaseList.first().formattedPrice
                b.tvPremiumDesc.text = getString(R.string.premium_dialog_price_desc).format(price)
            }
        }
        setCancelable(false)
        // All three buttons share UpgradeClickListener, and the second argument, 0, 1 or 2, is
        // what tells them apart.
        b.ivClose.setOnClickListener(UpgradeClickListener(this, 0))
        b.bCancel.setOnClickListener(UpgradeClickListener(this, 1))
        b.bUpgrade.setOnClickListener(UpgradeClickListener(this, 2))
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which
        // matches the binding's lifetime.
        viewModel.isPremium.observe(viewLifecycleOwner, Observer(PurchaseCompletedHandler(this)))
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer(PurchaseDismissHandler(this)))
        // Hands the view model's loader a countDown of 3000 ms tagged "display_cancel".
        viewModel.launchDataLoad(countDown(3000L, viewModel, "display_cancel"))
    }

    override fun getDialogTag(): String = "premium_dialog"

    override fun getScreenName(): String {
        return "PremiumDialog"
    }
}
