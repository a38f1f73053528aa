package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * If beforeChange rejects the new value, the old one stays and nothing else happens.
 */
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // Old and new values are both passed, so an override can compare them before accepting.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
    }

    /**
     * Called before assigning a property.
     *
     * @return false if the assigning value is not accepted.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean =
        true
}
