package unnamed

/** The splash screen's view model: its progress, the cold-start ad and the ad state. */
typealias SplashViewModel = AdDownloadViewModel
