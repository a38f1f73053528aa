package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.UUID

/** A new random id (32 hex digits), e.g. for a list build's keyword or a generated list entry. */
fun newId(): String = UUID.randomUUID().toString().replace("-", "")

/** A new random UUID, stored as the user's id when none is saved yet. */
fun generateUuid(): String = UUID.randomUUID().toString()

/** The SIM's country, else the network's, else the locale's; upper case, e.g. "BR". */
fun getCountryCode(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    return listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        .firstOrNull { !it.isNullOrBlank() }.orEmpty().uppercase(Locale.ROOT)
}
