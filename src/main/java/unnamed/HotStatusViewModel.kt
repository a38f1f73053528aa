package unnamed

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.local.entities.HotStatusCategory
import com.ixdedex.status.data.remote.entities.StatusInfo
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

/**
 * The hot-status pager's view model, shared by the activity's status lists: the pager asks the
 * SHORTS and HOT lists to reload through shortsRefresh and hotRefresh. When made it loads the hot
 * lists of the device's country (loadHotStatuses), which the shorts feed shows once mutableCanUpload
 * says they are in; each category page of the hot pager gets its own country's or language's list.
 * Koin makes it with ViewModelInitializer from four lookups; the hot lists use the Rocky API's repository.
 */
class HotStatusViewModel(
    val statusRepository: StatusDataSource,
    adRepository: AdRepository,
    downloadRepository: DownloadRepository,
    fileRepository: FileRepository
) : BaseViewModel() {
    val shortsRefresh = AdLiveData<Unit>()
    val hotRefresh = AdLiveData<Unit>()
    val mutableCanUpload = AdLiveData<Boolean>()

    /** The category whose hot statuses were loaded last. */
    val category = AdLiveData<HotStatusCategory>()

    init {
        launchDataLoad { loadLock.withLock { loadHotStatuses() } }
    }

    /**
     * A category page was made: its hot statuses (view list) are loaded for its country code, or for
     * its language code, or for every country (ALL); then the HOT lists reload.
     */
    fun onTabSelected(index: Int, fragment: BaseFragment) {
        val selected = HotStatusFragment.staticCategories[index]
        launchDataLoad {
            val (country, language) = codesOf(selected.type, selected.categoryName)
            loadLock.withLock {
                // The repository keeps one country's lists at a time: read them before the next load.
                statusRepository.deleteStatusEntry(country, language)
                categoryStatuses[country to language] = statusRepository.getSavedStatusInfos()
            }
            launchUi {
                category.publish(selected)
                hotRefresh.publish(Unit)
            }
        }
    }

    companion object {
        /** The loads of the repository's hot lists, one after another. */
        private val loadLock = Mutex()

        /** Each loaded category's hot statuses, by (country code, language code). */
        private val categoryStatuses = ConcurrentHashMap<Pair<String, String>, List<StatusInfo>>()

        /** The (country, language) codes a category asks for: "" where it sets none. */
        fun codesOf(type: HotStatusCategory.Type, name: String): Pair<String, String> = when (type) {
            HotStatusCategory.Type.COUNTRY_CODE -> name to ""
            HotStatusCategory.Type.LANGUAGE_CODE -> "" to name
            HotStatusCategory.Type.ALL -> "" to ""
        }

        /** The hot statuses loaded for a HOT list's country (lastFilter) and language (lastQuery). */
        fun statusesOf(country: String?, language: String?): List<StatusInfo> =
            categoryStatuses[(country ?: "") to (language ?: "")] ?: emptyList()
    }
}
