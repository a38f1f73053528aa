/*
 * Packs argument objects into an Android Bundle under a key equal to the argument class's JVM
 * name, so each argument type gets its own slot. The putArgs extensions merge that bundle into a
 * Bundle or into a Fragment's existing arguments, or set it as the arguments when the Fragment has
 * none.
 */
package com.ixdedex.status.args

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.reflect.KClass

interface BundleArgs : Serializable {

    // Parcelable args are stored as-is, anything else as Java-serialized bytes, keyed by the class name
    fun toBundle(): Bundle = (if (this is Parcelable)
        bundleOf(getClassName(this::class) to this)
    else
        bundleOf(getClassName(this::class) to toByteArray(this)))
        .apply { classLoader = this@BundleArgs::class.java.classLoader }

    /**
     * ObjectOutputStream writes into the in-memory buffer, and use closes it before the bytes are
     * read out.
     */
    fun toByteArray(o: Any): ByteArray {
        val baos = ByteArrayOutputStream()
        ObjectOutputStream(baos).use { oos ->
            oos.writeObject(o)
            oos.flush()
        }
        return baos.toByteArray()
    }
}

fun getClassName(kClass: KClass<*>): String = kClass.java.name

/**
 * When arguments already exist, other keys are kept and an entry for the same class is replaced.
 */
fun Fragment.putArgs(args: BundleArgs) = arguments?.putArgs(args) ?: run {
    arguments = args.toBundle()
}

fun Bundle.putArgs(args: BundleArgs) {
    putAll(args.toBundle())
}
