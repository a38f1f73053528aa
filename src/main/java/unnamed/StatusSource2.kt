package unnamed

/**
 * Joins BaseSource and SourceFeature, adding no members of its own.
 */
interface StatusSource2 : BaseSource, SourceFeature
