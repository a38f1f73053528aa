package unnamed

/** A country code that, when set, stands in for the device's own in getCountry. */
object CountryOverride {
    var countryCode: String? = null
}
