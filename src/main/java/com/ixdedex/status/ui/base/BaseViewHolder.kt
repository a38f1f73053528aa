package com.ixdedex.status.ui.base

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixdedex.status.data.local.entities.AdapterData

/**
 * BaseViewHolder is able to guide/intercept some of the Java-API methods
 * through custom/helper methods, manage its data/models and bind its
 * views
 */

abstract class BaseViewHolder<DATA: AdapterData.Data<*>>(
    val rootView: View
): RecyclerView.ViewHolder(rootView), DefaultLifecycleObserver {

    var data: DATA? = null

    val itemContext: Context
        get() = itemView.context

    /**
     * Bind data-model to views
     *
     * @param source The container of data
     * @param position The item position
     */

    @CallSuper
    open fun bind(source: DATA, position: Int) {
        data = source
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        data?.let {
            data = null
        }
    }
}

/** The item this holder shows now; only valid while it is bound. */
fun <DATA : AdapterData.Data<*>> BaseViewHolder<DATA>.retrieveData(): DATA = data!!
