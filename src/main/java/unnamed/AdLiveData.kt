package unnamed

import androidx.lifecycle.MutableLiveData

open class AdLiveData<T> : MutableLiveData<T>() {
    fun publish(value: T) = setValue(value)
    fun j(value: T) = postValue(value)
}
