/*
 * Holds the ad and download state for a screen. Each AdLiveData is published through a read-only
 * LiveData view, and state moves between the AdState values through compareAndSetState.
 */
package unnamed

import androidx.lifecycle.LiveData

class AdDownloadViewModel(
    val downloadRepository: DownloadRepository,
    val adRepository: AdRepository
) : BaseViewModel() {
    
    val mutableAdShownEvent = AdLiveData<Unit>()
    val mutableProgress = AdLiveData<Int>()
    val mutableAd = AdLiveData<AdHolder>()
    val mutableAdReady = AdLiveData<Boolean>()

    val adShownEvent: LiveData<Unit> = mutableAdShownEvent
    val progress: LiveData<Int> = mutableProgress
    val ad: LiveData<AdHolder> = mutableAd
    val adReady: LiveData<Boolean> = mutableAdReady

    var isLoadingAd = false
    var state: AdState = AdState.WAITING
    var isNavigating = false

    enum class AdState {
        WAITING,
        SHOWING_AD,
        STARTING_ACTIVITY
    }

    /**
     * Switches to update only when the current state equals expect. With state SHOWING_AD, calling
     * (SHOWING_AD, STARTING_ACTIVITY) returns true, and repeating that call returns false.
     */
    fun compareAndSetState(expect: AdState, update: AdState): Boolean {
        if (state == expect) {
            state = update
            return true
        }
        return false
    }
    
}
