package unnamed

import androidx.lifecycle.LiveData
import com.ixdedex.status.data.remote.entities.LanguageBean
import com.ixdedex.status.data.remote.entities.enums.LanguageType

/** The language list: every [LanguageType], the one in use marked (see LoadLanguagesJob). */
class LanguageViewModel : BaseViewModel() {
    val languages = AdLiveData<List<LanguageBean>>()

    /** What LanguageFragment observes: the same list. */
    val ads: LiveData<List<LanguageBean>> = languages

    companion object {
        val languageBeans: List<LanguageBean> = LanguageType.values().map { LanguageBean(it) }
    }
}
