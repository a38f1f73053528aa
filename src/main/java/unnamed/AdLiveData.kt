package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The app's MutableLiveData: [publish] sets the value on the main thread, [post] posts it from any
 * thread.
 */
open class AdLiveData<T> : MutableLiveData<T>() {
    fun publish(value: T) {
        setValue(value)
    }

    fun post(value: T) {
        postValue(value)
    }
}
