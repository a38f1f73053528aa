/*
 * Builds rows for a story list, turning NORMAL items into a hand-bound layout wrapped by
 * RockyStoryViewHolder and leaving every other type to the base adapter's fallback.
 */
package com.ixdedex.status.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.holder.status_list.RockyStoryViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.RockyStoryBinding

class RockyStoryAdapter(lifecycleOwner: LifecycleOwner, val clickListener: (RockyStory, Int) -> Unit): BaseListAdapter<RockyStory, RockyStory.Type>(lifecycleOwner) {

    /**
     * Cached once because values() creates a new array on every call.
     */
    private val types: Array<RockyStory.Type> =  RockyStory.Type.values()

    override val dataTypes: Array<RockyStory.Type> get() = types

    override fun createViewHolder(parent: ViewGroup, type: RockyStory.Type): BaseViewHolder<RockyStory>? {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than NORMAL returns null, so onCreateViewHolder in BaseListAdapter
        // substitutes an EmptyViewHolder built from the parent's context.
        return when (type) {
            RockyStory.Type.NORMAL -> {
                // The layout is bound by hand; a missing child view fails with its resource name
                val view = inflater.inflate(R.layout.i_rocky_story, parent, false)
                val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_image))
                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name))
                val vImage = ViewBindings.findChildViewById<View>(view, R.id.v_image)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_image))
                // The root must be a ConstraintLayout or the cast throws, and every holder built
                // here receives the same clickListener, which takes the story and an Int.
                RockyStoryViewHolder(RockyStoryBinding(view as ConstraintLayout, ivImage, tvName, vImage, 0), clickListener)
            }
            else -> null
        }
    }
}
