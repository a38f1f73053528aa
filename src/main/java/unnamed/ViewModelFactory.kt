package unnamed

val viewModelModule = db3 {

    // adRepository is resolved by get() when the view model is created.
    viewModel<AdViewModel> { AdViewModel(adRepository = get()) }

}
