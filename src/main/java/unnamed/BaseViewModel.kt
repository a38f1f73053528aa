/*
 * Base view model whose helpers start coroutines in viewModelScope on the IO dispatcher, the Main
 * dispatcher or the scope's default. It exposes snack bar and toast messages as read-only LiveData
 * over AdLiveData holders.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdedex.status.data.local.entities.SnackBarMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [ViewModel] which provides utility methods to deal with common tasks
 */
abstract class BaseViewModel : ViewModel() {
    private val snackBarMessageData = AdLiveData<SnackBarMessage>()
    val snackBarMessage: LiveData<SnackBarMessage> = snackBarMessageData
    fun launchDataLoad(block: suspend () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) { block() }
    }

    fun launchUi(block: suspend () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.Main) { block() }
    }

    fun launchTask(block: suspend () -> Unit): Job {
        return viewModelScope.launch { block() }
    }

    fun showSnackBarMessage(message: SnackBarMessage) {
        // Publishing is switched to the Main dispatcher, so callers on any thread can post a
        // message.
        launchUi {
            snackBarMessageData.publish(message)
        }
    }

    /**
     * Unlike the snack bar holder, this is public, so code outside the class can post toasts to it
     * directly.
     */
    val toastMessageData = AdLiveData<String>()
    val toastMessage: LiveData<String> = toastMessageData

    /** The view model's messages for its screen to show. */
    val events: LiveData<SnackBarMessage> get() = snackBarMessage
}
