package com.ixdedex.status.args

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Reads the args a fragment was given with putArgs (under the class name, as Parcelable or
 * serialized bytes), from its arguments or from [argumentProducer]; read once, then kept.
 */
class ArgsCreator<T : BundleArgs>(
    private val kClass: KClass<T>,
    private val argumentProducer: (() -> Bundle)?
) : ReadOnlyProperty<Fragment, T> {
    private var cached: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        cached?.let { return it }
        val bundle = argumentProducer?.invoke() ?: thisRef.requireArguments()
        bundle.classLoader = kClass.java.classLoader
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val value = when (val stored = bundle.get(getClassName(kClass))) {
            is ByteArray -> ObjectInputStream(ByteArrayInputStream(stored)).use { it.readObject() }
            else -> stored
        } as T? ?: throw IllegalStateException("Fragment $thisRef has no ${kClass.simpleName}")
        cached = value
        return value
    }
}
