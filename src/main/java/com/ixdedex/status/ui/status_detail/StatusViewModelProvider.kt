package com.ixdedex.status.ui.status_detail

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.StatusDetailViewModel

// The qualifier is accepted but the view model is always resolved without one.
class StatusViewModelProvider(
    private val owner: ViewModelStoreOwner,
    qualifier: Qualifier?,
    private val block: ParametersDefinition
) : () -> StatusDetailViewModel {
    /**
     * Resolved from owner's ViewModelStore, so it lives as long as owner; block is only used when
     * the instance is first created.
     */
    override operator fun invoke(): StatusDetailViewModel =
        owner.getViewModel(clazz = StatusDetailViewModel::class, qualifier = null, parameters = block)
}
