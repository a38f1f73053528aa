package unnamed

/**
 * Handed to the status view models (StatusListViewModel, StatusDetailViewModel), which call none
 * of its members yet.
 */
class ConvertGifRepository
