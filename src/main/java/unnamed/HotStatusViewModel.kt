package unnamed

/**
 * The hot-status pager's view model, as far as the status lists use it: the pager asks the SHORTS
 * and HOT lists to reload through shortsRefresh and hotRefresh.
 */
class HotStatusViewModel(val statusRepository: StatusDataSource) : BaseViewModel() {
    val shortsRefresh = AdLiveData<Unit>()
    val hotRefresh = AdLiveData<Unit>()
    val mutableCanUpload = AdLiveData<Boolean>()
}
