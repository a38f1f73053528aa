package unnamed

/** Time ran out with no ad loading: the splash's ad phase is over. */
fun onTimeout(viewModel: AdDownloadViewModel) {
    viewModel.mutableAdShownEvent.publish(Unit)
}
