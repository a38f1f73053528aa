/*
 * Builds the language list for the language screen, marks the saved or default language as
 * selected, and publishes the list through launchUi. LoadLanguagesJob wraps this as a suspending
 * call.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.LanguageBean
import java.util.Locale

internal fun LanguageViewModel.loadLanguages() {
    val list = arrayListOf<LanguageBean>()
    val preferenceStore = PreferenceStore.of("pref_language")
    val defaultLanguage = Locale.getDefault().language
    val language = preferenceStore.getString("key_language", defaultLanguage) ?: defaultLanguage
    // A stored blank value falls back to the full default locale string, such as language plus
    // country. A missing key falls back to the bare default language code instead.
    val languageType = if (language.isBlank()) {
        LanguageLocales.toLanguageType(
            LanguageLocales.getLocaleByLanguage(Locale.getDefault().toString()).toString()
        )
    } else {
        LanguageLocales.toLanguageType(language)
    }

    LanguageViewModel.languageBeans.forEach { bean ->
        val newBean = bean.copy(isSelected = bean.type == languageType)
        list.add(newBean)
    }

    // Only the finished list is handed over, so observers never see a half-built one.
    launchUi {
        languages.value = list
    }
}

/** The coroutine body that builds the language list. */
class LoadLanguagesJob(
    private val viewModel: LanguageViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.loadLanguages()
}
