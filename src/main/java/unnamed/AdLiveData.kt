package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The app's MutableLiveData: [publish] sets the value on the main thread, [j] posts it from any
 * thread.
 */
open class AdLiveData<T> : MutableLiveData<T>() {
    fun publish(value: T) {
        setValue(value)
    }

    fun j(value: T) {
        postValue(value)
    }
}
