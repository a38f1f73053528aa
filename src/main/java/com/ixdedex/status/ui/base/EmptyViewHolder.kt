package com.ixdedex.status.ui.base

import android.content.Context
import android.view.View
import com.ixdedex.status.data.local.entities.AdapterData

/**
 * View holder backed by an empty view
 */

class EmptyViewHolder<DATA: AdapterData.Data<*>>(context: Context)
    : BaseViewHolder<DATA>(View(context))
