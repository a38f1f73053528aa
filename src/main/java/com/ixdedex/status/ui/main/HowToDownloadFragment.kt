/*
 * Builds the how-to-download screen. It inflates a layout and resolves six required child views by
 * id, nesting each lookup inside the previous one's success. The views go into a
 * HowToDownloadBinding, and onViewCreated then attaches debounced click handlers to the back image
 * and the b_go_to_wa button through that binding. onCreateView must run first, because it is the
 * only place binding is assigned. If any lookup fails, an exception naming the missing view's
 * resource is thrown instead of returning a view.
 */
package com.ixdedex.status.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.BaseFragment
import unnamed.BackClickHandler
import unnamed.GoToWaClickHandler
import unnamed.HowToDownloadBinding
import unnamed.ViewFinder
import unnamed.ViewClickExtensions
import com.ixdedex.status.keeper.R

class HowToDownloadFragment : BaseFragment() {

    /**
     * Assigned only at the end of a successful onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HowToDownloadBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.f_how_to_download, container, false)
        // Resolve each required child view; the id of the first missing one is reported
        var id = R.id.b_go_to_wa
        val bGoToWa = ViewFinder.findChildViewById(view, R.id.b_go_to_wa) as Button?
        if (bGoToWa != null) {
            id = R.id.iv_back
            val ivBack = ViewFinder.findChildViewById(view, R.id.iv_back) as ImageView?
            if (ivBack != null) {
                id = R.id.iv_img
                val ivImg = ViewFinder.findChildViewById(view, R.id.iv_img) as ImageView?
                if (ivImg != null) {
                    id = R.id.ll_tutorial
                    val llTutorial = ViewFinder.findChildViewById(view, R.id.ll_tutorial) as LinearLayout?
                    if (llTutorial != null) {
                        // Assumes the inflated root is a ConstraintLayout; any other root type
                        // fails here with ClassCastException.
                        val root = view as ConstraintLayout
                        id = R.id.tv_go_to_wa
                        val tvGoToWa = ViewFinder.findChildViewById(view, R.id.tv_go_to_wa) as TextView?
                        if (tvGoToWa != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewFinder.findChildViewById(view, R.id.tv_title) as TextView?
                            if (tvTitle != null) {
                                // The same root is passed as both the first and the sixth
                                // constructor argument.
                                binding = HowToDownloadBinding(root, bGoToWa, ivBack, ivImg, llTutorial, root, tvGoToWa, tvTitle)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName yields the full
        // "package:type/entry" form of that id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivBack = binding.ivBack
        // Both listeners receive this fragment as their second argument, and each handler is built
        // around the fragment too.
        ViewClickExtensions.setOnDebouncedClickListener(ivBack, this, BackClickHandler(this))
        val bGoToWa = binding.bGoToWa
        ViewClickExtensions.setOnDebouncedClickListener(bGoToWa, this, GoToWaClickHandler(this))
    }

    override fun getScreenName(): String {
        return "how_to_download"
    }
}
