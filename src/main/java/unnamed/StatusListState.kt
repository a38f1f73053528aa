package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo

/**
 * Starts with an empty status list.
 */
class StatusListState {

    val statusUseCase: StatusRepository

    constructor(statusUseCase: StatusRepository){
        this.statusUseCase = statusUseCase
    }

    var statuses = ArrayList<StatusInfo>()

    /**
     * The flow is created on the IO context when the object is built.
     */
    val statusFlow: StatusStateFlow = Scopes.create(CoroutineConstants.ioContext)


}
