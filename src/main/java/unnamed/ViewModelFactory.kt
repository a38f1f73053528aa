/*
 * Koin module that builds AdViewModel with an injected ad repository.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val adViewModelModule = module {

    viewModel<AdViewModel> { AdViewModel(adRepository = get()) }

}
