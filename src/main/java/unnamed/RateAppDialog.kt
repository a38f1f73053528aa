/*
 * Shows a five-star rating dialog. onCreateView inflates the layout and binds its required child
 * views, onViewCreated wires the click handlers, and onDestroyView drops the binding. The binding
 * exists only between onCreateView and onDestroyView, and onViewCreated depends on it already
 * being set. Each star's listener gets that star's zero-based index and the binding, while submit
 * and close share one listener type told apart by the codes 0 and 1.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ixdedex.status.keeper.R

class RateAppDialog : BaseDialogFragment() {

    /**
     * Set only after every required view has been found in onCreateView, and cleared in
     * onDestroyView so that no views are referenced once the view is gone.
     */
    var binding: RateAppBinding? = null
    /**
     * Filled in onViewCreated with the five star views in order, so a list index matches the index
     * given to that star's listener.
     */
    val stars = mutableListOf<ImageView>()
    var message = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.v_rate_app, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.iv_close
        // Each lookup records its id in missingId first; a null result leaves the labeled block
        // early, so the exception below names exactly that view.
        run bind@{
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@bind
            missingId = R.id.iv_rate_app
            val rateAppImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rate_app) ?: return@bind
            missingId = R.id.iv_star_1
            val star1 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_star_1) ?: return@bind
            missingId = R.id.iv_star_2
            val star2 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_star_2) ?: return@bind
            missingId = R.id.iv_star_3
            val star3 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_star_3) ?: return@bind
            missingId = R.id.iv_star_4
            val star4 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_star_4) ?: return@bind
            missingId = R.id.iv_star_5
            val star5 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_star_5) ?: return@bind
            missingId = R.id.ll_stars
            val starsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_stars) ?: return@bind
            // The root is cast without a lookup, so a root that is not a ConstraintLayout fails
            // here with a ClassCastException instead of the missing-view error.
            val root = view as ConstraintLayout
            missingId = R.id.tv_desc
            val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc) ?: return@bind
            missingId = R.id.tv_submit
            val submitText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_submit) ?: return@bind
            missingId = R.id.tv_title
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@bind
            missingId = R.id.v_bottom
            val bottomView = ViewBindings.findChildViewById<View>(view, R.id.v_bottom) ?: return@bind
            missingId = R.id.v_submit
            val submitView = ViewBindings.findChildViewById<View>(view, R.id.v_submit) ?: return@bind
            // The root layout fills two slots of the binding: the binding root and the layout's
            // own entry.
            binding = RateAppBinding(
                root, closeButton, rateAppImage, star1, star2, star3,
                star4, star5, starsLayout, root, descriptionText, submitText,
                titleText, bottomView, submitView
            )
            // Returning here skips the throw below, which runs only when some lookup has left the
            // block.
            return root
        }
        // For example, if tv_desc is absent, missingId holds R.id.tv_desc and the message shows
        // its full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion depends on onCreateView having either set the binding or thrown.
        binding!!.apply {
            // Cleared first so that a recreated view does not leave the previous view's stars in
            // the list.
            stars.clear()
            stars.addAll(
                listOf(
                    ivStar1, ivStar2, ivStar3,
                    ivStar4, ivStar5
                )
            )
            // The dialog cannot be cancelled by a back press or a touch outside it.
            isCancelable = false
            stars.forEachIndexed { index, imageView ->
                imageView.setOnClickListener(
                    ArrayContentToStringAppender(
                        this@RateAppDialog, index, this
                    )
                )
            }
            // Submit and close share one listener class; the second argument, 0 for submit and 1
            // for close, tells them apart.
            vSubmit.setOnClickListener(
                IterableSignatureAppender(
                    this@RateAppDialog, 0
                )
            )
            ivClose.setOnClickListener(
                IterableSignatureAppender(
                    this@RateAppDialog, 1
                )
            )
        }
    }

    companion object {
        const val initialRating = 0
    }

    override fun getDialogTag(): String = "rate_app_dialog"
}
