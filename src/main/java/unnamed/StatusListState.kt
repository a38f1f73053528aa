/*
 * Holds a StatusRepository, a mutable StatusInfo list and a CoroutineScope that runs on the IO
 * dispatcher.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class StatusListState {

    val statusUseCase: StatusRepository

    constructor(statusUseCase: StatusRepository){
        this.statusUseCase = statusUseCase
    }

    var statuses = ArrayList<StatusInfo>()

    val statusFlow: CoroutineScope = CoroutineScope(Dispatchers.IO)


}
