package unnamed

import com.ixdedex.status.data.remote.entities.enums.LanguageType
import java.util.Locale

/** The language codes of the app's [LanguageType]s, as stored in pref_language/key_language. */
object LanguageLocales {
    fun toLanguage(type: LanguageType): String = when (type) {
        LanguageType.ENGLISH -> "en"
        LanguageType.SPANISH -> "es"
        LanguageType.PORTUGUESE -> "pt"
        LanguageType.INDONESIAN -> "in"
        LanguageType.HINDI -> "hi"
        LanguageType.RUSSIAN -> "ru"
        LanguageType.PERSIAN -> "fa"
        LanguageType.FRENCH -> "fr"
    }

    /** A language code, or a locale string such as "es_ES"; anything unknown is English. */
    fun toLanguageType(language: String): LanguageType {
        val code = getLocaleByLanguage(language).language
        if (code == "id") return LanguageType.INDONESIAN
        return LanguageType.values().firstOrNull { toLanguage(it) == code } ?: LanguageType.ENGLISH
    }

    /** The locale of a locale string such as "pt_BR" or "es". */
    fun getLocaleByLanguage(language: String): Locale {
        val parts = language.split('_', '-')
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    }
}
