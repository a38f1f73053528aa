/*
 * Serves as the base RecyclerView ListAdapter for typed items: each item's enum type picks a view
 * type, and subclasses build the holder for that type, with EmptyViewHolder used when they return
 * null. The adapter, and each holder it creates or binds, observe the owner's lifecycle until the
 * holder is recycled.
 */
package com.ixdedex.status.adapter

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.ui.base.BaseViewHolder
import com.ixdedex.status.ui.base.EmptyViewHolder

abstract class BaseListAdapter<DATA: AdapterData.Data<TYPE>, TYPE: Enum<TYPE>>(
    val lifecycleOwner: LifecycleOwner,
    diffUtilItemCallback: DiffUtil.ItemCallback<DATA> =  object : DiffUtil.ItemCallback<DATA>() {
        /**
         * With this default callback both checks use equality, so a changed item is treated as a
         * removal plus an insertion rather than an in-place update.
         */
        override fun areItemsTheSame(oldItem: DATA, newItem: DATA) = oldItem == newItem

        override fun areContentsTheSame(oldItem: DATA, newItem: DATA) = oldItem == newItem
    }): ListAdapter<DATA, BaseViewHolder<DATA>>(diffUtilItemCallback), DefaultLifecycleObserver, AdapterData.TypeProvider<TYPE> {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    // The view type is the ordinal of the item's dataType, or 0 when the item or its type is null.
    override fun getItemViewType(position: Int) = getItem(position)?.dataType?.ordinal?: 0

    override fun getType(viewType: Int): TYPE = super.getType(viewType)

    abstract fun createViewHolder(parent: ViewGroup, type: TYPE): BaseViewHolder<DATA>?

    override fun onBindViewHolder(holder: BaseViewHolder<DATA>, position: Int) {
        // Re-adding is needed because onViewRecycled removes the holder, and the lifecycle
        // registry ignores an observer that is already registered.
        lifecycleOwner.lifecycle?.addObserver(holder)
        getItem(position)?.let {
            holder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DATA> {
        val holder: BaseViewHolder<DATA> = createViewHolder(parent, getType(viewType)) ?: EmptyViewHolder(parent.context)
        lifecycleOwner.lifecycle?.addObserver(holder)
        return holder
    }

    override fun onViewRecycled(holder: BaseViewHolder<DATA>) {
        // Clearing data drops the recycled holder's reference to its last item before the holder
        // is reused.
        holder.data = null
        lifecycleOwner.lifecycle?.removeObserver(holder)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    // Returns null for a position outside 0 until itemCount, for example -1 or 3 when three items
    // are shown, and also when getItem throws.
    fun getItemAt(position: Int): DATA? =
        if (position in 0 until itemCount) {
            try { getItem(position) }
            catch (error: Exception) { null }
        } else {
            null
        }
}
