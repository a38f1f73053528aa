/*
 * Builds view holders for a list of TikTokStory items, choosing the layout by item type through
 * BaseListAdapter. USER rows inflate a layout whose child views are looked up one by one and
 * wrapped in a binding. EMPTY rows inflate a bare Space. Both holders receive
 * fetchTikTokUserDataCallback, and only the USER holder also gets detailCallback.
 */
package com.ixdedex.status.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.holder.status_list.TikTokStoryEmptyViewHolder
import com.ixdedex.status.holder.status_list.TikTokStoryViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseViewHolder
import java.util.Objects
import unnamed.TikTokStoryBinding
import unnamed.TikTokStoryEmptyBinding

class TikTokStoryAdapter(
    lifecycleOwner: LifecycleOwner,
    val detailCallback: (TikTokStory, Int) -> Unit,
    val fetchTikTokUserDataCallback: (TikTokStory) -> Unit
) : BaseListAdapter<TikTokStory, TikTokStory.Type>(lifecycleOwner) {

    /**
     * Cached once, so dataTypes hands back the same array each time instead of a fresh copy from
     * values().
     */
    val types = TikTokStory.Type.values()

    override val dataTypes: Array<TikTokStory.Type> get() = types

    override fun createViewHolder(parent: ViewGroup, viewType: TikTokStory.Type): BaseViewHolder<TikTokStory>? {
        viewType as TikTokStory.Type
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than USER or EMPTY yields null here.
        return when (viewType) {
            TikTokStory.Type.USER -> {
                // Passing attachToRoot false means the parent supplies layout params only and the
                // view is not attached here.
                val view = inflater.inflate(R.layout.i_tik_tok_story, parent, false)
                // Look up the child views; the first missing one is reported by its resource name
                var missingId = R.id.iv_image
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
                if (imageView != null) {
                    missingId = R.id.tv_name
                    val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    if (nameView != null) {
                        missingId = R.id.v_image
                        val imageBackground = ViewBindings.findChildViewById<View>(view, R.id.v_image)
                        if (imageBackground != null) {
                            val binding = TikTokStoryBinding(view as ConstraintLayout, imageView, nameView, imageBackground, 1)
                            return TikTokStoryViewHolder(binding, detailCallback, fetchTikTokUserDataCallback)
                        }
                    }
                }
                // This is reached only when a lookup returned null. missingId then holds the first
                // ID that failed: for example, if iv_image was found but tv_name was not, the
                // message names tv_name.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            TikTokStory.Type.EMPTY -> {
                val view = inflater.inflate(R.layout.i_tik_tok_story_empty, parent, false)
                // Throws a NullPointerException mentioning rootView if inflation produced null.
                Objects.requireNonNull(view, "rootView")
                val binding = TikTokStoryEmptyBinding(view as Space)
                TikTokStoryEmptyViewHolder(binding, fetchTikTokUserDataCallback)
            }
            else -> null
        }
    }

}
