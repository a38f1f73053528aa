package unnamed

import com.ixdedex.status.data.remote.entities.LanguageBean
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.settings.LanguageFragment

/**
 * A tap on a language: stores its code in pref_language/key_language and restarts the app from
 * the splash, so every screen comes back in that language (BaseActivity.onResume applies it).
 */
class LanguageItemClickHandler(private val fragment: LanguageFragment) : LanguageAdapter.OnLanguageClickListener {
    override fun onItemClick(item: LanguageBean, position: Int) {
        if (item.isSelected) return
        PreferenceStore.getInstance("pref_language").edit()
            .putString("key_language", LanguageLocales.toLanguage(item.type))
            .apply()
        RestartToSplashFunction(fragment.requireActivity() as MainActivity).invoke(Unit)
    }
}
