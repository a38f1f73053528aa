/*
 * Resolves the StatusViewModel through Koin's getSharedViewModel on each call, so it can serve as
 * a lazy initializer.
 */
package com.ixdedex.status.ui.status_detail

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.StatusViewModel

// The qualifier, when given, selects which view model definition is resolved.
class ReportViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val block: ParametersDefinition
) : () -> StatusViewModel {
    /**
     * Koin's shared lookup scopes this view model to the host activity, so every fragment that
     * asks for it gets the same instance.
     */
    override operator fun invoke(): StatusViewModel =
        fragment.getSharedViewModel(clazz = StatusViewModel::class, qualifier = qualifier, parameters = block)
}
