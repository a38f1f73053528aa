/*
 * Builds the screen explaining how to recover deleted messages. It inflates a layout, resolves a
 * back image, a title and a settings container, and wraps the container in its own nested
 * ViewSettingsBinding. The outer binding is then used by onViewCreated to attach debounced back
 * and settings handlers. binding is assigned only in onCreateView, so that call must come before
 * onViewCreated; a missing child view instead raises an exception naming its resource.
 */
package com.ixdedex.status.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.BaseFragment
import unnamed.ImageBackClickHandler
import unnamed.SettingsClickHandler
import unnamed.ViewSettingsBinding
import com.ixdedex.status.keeper.databinding.FHowToRecoverDeletedMessageBinding
import unnamed.ViewFinder
import unnamed.ViewClickExtensions
import com.ixdedex.status.keeper.R

class HowToRecoverDeletedMessageFragment : BaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Unset until onCreateView succeeds; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FHowToRecoverDeletedMessageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.f_how_to_recover_deleted_message, container, false)
        // Resolve each required child view; the id of the first missing one is reported
        var id = R.id.iv_back
        val ivBack = ViewFinder.findChildViewById(view, R.id.iv_back) as ImageView?
        if (ivBack != null) {
            // The root cast runs right after the first lookup, so a non-ConstraintLayout root
            // fails here before tv_title or v_settings is checked.
            val root = view as ConstraintLayout
            id = R.id.tv_title
            val tvTitle = ViewFinder.findChildViewById(view, R.id.tv_title) as TextView?
            if (tvTitle != null) {
                id = R.id.v_settings
                // v_settings is not cast to a widget type; it is passed to ViewSettingsBinding.bind
                // instead.
                val settingsView = ViewFinder.findChildViewById<View>(view, R.id.v_settings)
                if (settingsView != null) {
                    val settings = ViewSettingsBinding.bind(settingsView)
                    // root appears twice, and the nested settings binding is the last argument.
                    binding = FHowToRecoverDeletedMessageBinding(root, ivBack, root, tvTitle, settings)
                    return binding.root
                }
            }
        }
        // Only reached on a null lookup; id still names the first missing view, such as v_settings
        // if only that one is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back handler is bound to whatever binding.secondView holds.
        val ivBack = binding.secondView
        ViewClickExtensions.setOnDebouncedClickListener(ivBack, this, ImageBackClickHandler(this))
        // The listener is set on vSettings of the nested ViewSettingsBinding.
        val vSettings = binding.vSettings.vSettings
        ViewClickExtensions.setOnDebouncedClickListener(vSettings, this, SettingsClickHandler(this))
    }

    override fun getScreenName(): String {
        return "how_to_recover_deleted_message"
    }
}
