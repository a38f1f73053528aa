/*
 * Factory lambda building a StatusSharedViewModel from a StatusSharedRepository and a
 * StatusSharedConfig, each obtained through get.
 */
package unnamed

val ViewModelInitializer2: jv2.(k60) -> StatusSharedViewModel = {
    StatusSharedViewModel(get(StatusSharedRepository::class, null, null), get(StatusSharedConfig::class, null, null))
}
