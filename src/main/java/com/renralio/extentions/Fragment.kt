/*
 * Reads a fragment's argument Bundle and throws NullPointerException when the bundle or a
 * requested key is absent, with one typed reader per supported kind of value. The argument
 * delegate picks the reader that matches its reified type and caches the result lazily, so the
 * bundle is read on the first property access and never again. A separate helper builds a
 * ChosePlanActivityResultObserver from the host activity and registers it as an observer of the
 * fragment's lifecycle.
 */
package com.renralio.extentions

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.renralio.plan.ChosePlanActivityResultObserver
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The %s slot takes the key name; argOrCrash passes an empty string because no key applies to a
 * missing bundle.
 */
private const val ARGUMENT_EXCEPTION_TEXT = "argument %s not expected to be null"

fun Fragment.argOrCrash(): Bundle {
    return this.arguments ?: throw NullPointerException(String.format(ARGUMENT_EXCEPTION_TEXT, ""))
}

fun Fragment.getIntArgumentOrCrash(extra: String): Int {
    // The key check runs first because getInt alone cannot tell a missing key from a stored value,
    // so the Integer.MIN_VALUE fallback is never returned for an absent key.
    if(!argOrCrash().containsKey(extra))
        throw NullPointerException(String.format(ARGUMENT_EXCEPTION_TEXT, extra))
    return argOrCrash().getInt(extra, Integer.MIN_VALUE)
}

fun Fragment.getLongArgumentOrCrash(extra: String): Long {
    if(!argOrCrash().containsKey(extra))
        throw NullPointerException(String.format(ARGUMENT_EXCEPTION_TEXT, extra))
    return argOrCrash().getLong(extra, Long.MIN_VALUE)
}

fun Fragment.getFloatArgumentOrCrash(extra: String): Float {
    if(!argOrCrash().containsKey(extra))
        throw NullPointerException(String.format(ARGUMENT_EXCEPTION_TEXT, extra))
    return argOrCrash().getFloat(extra, Float.NaN)
}

fun Fragment.getDoubleArgumentOrCrash(extra: String): Double {
    if(!argOrCrash().containsKey(extra))
        throw NullPointerException(String.format(ARGUMENT_EXCEPTION_TEXT, extra))
    return argOrCrash().getDouble(extra, Double.NaN)
}

fun Fragment.getStringArgumentOrCrash(extra: String): String {
    // No containsKey check is needed here, since a missing key and a stored null both give null
    // and both throw.
    return argOrCrash().getString(extra) ?: throw NullPointerException(String.format(ARGUMENT_EXCEPTION_TEXT, extra))
}

fun <T : Serializable> Fragment.getSerializedArgumentOrCrash(extra: String): T {
    // A missing key or a null entry ends in the same NullPointerException as the other readers.
    @Suppress("UNCHECKED_CAST")
    return argOrCrash().getSerializable(extra) as? T ?: throw NullPointerException(String.format(ARGUMENT_EXCEPTION_TEXT, extra))
}

fun <T : Parcelable> Fragment.getParcelableArgumentOrCrash(extra: String): T {
    @Suppress("UNCHECKED_CAST")
    return argOrCrash().getParcelable(extra) as? T ?: throw NullPointerException(String.format(ARGUMENT_EXCEPTION_TEXT, extra))
}

/**
 * Use as a property delegate, for example val id: Long by argument("id"); the type parameter
 * chooses which reader runs.
 */
inline fun <reified T>Fragment.argument(extra: String): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T>{

    // Reading waits until the first get, so the property can be declared in the fragment body
    // while its arguments are attached later.
    private val value by lazy {
        @Suppress("UNCHECKED_CAST")
        when(T::class) {
            Int::class -> { this@argument.getIntArgumentOrCrash(extra) as T }
            Long::class -> { this@argument.getLongArgumentOrCrash(extra) as T }
            Float::class -> { this@argument.getFloatArgumentOrCrash(extra) as T }
            Double::class -> { this@argument.getDoubleArgumentOrCrash(extra) as T }
            String::class -> { this@argument.getStringArgumentOrCrash(extra) as T }
            else -> {
                // Parcelable is tested before Serializable, so a type that implements both is read
                // with getParcelable.
                if(Parcelable::class.java.isAssignableFrom(T::class.java))
                    this@argument.getParcelableArgumentOrCrash<Parcelable>(extra) as T
                else if(Serializable::class.java.isAssignableFrom(T::class.java))
                    this@argument.getSerializedArgumentOrCrash<Serializable>(extra) as T
                else
                    throw IllegalArgumentException("extra $extra of class ${T::class} is not supported")
            }
        }
    }

    // thisRef is ignored; the value always comes from the fragment captured when the delegate was
    // created.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return value
    }
}

fun Fragment.registerChosePlanActivityResultObserver(): ChosePlanActivityResultObserver {
    // requireActivity throws unless the fragment is attached, so call this only while it is
    // attached.
    return ChosePlanActivityResultObserver(requireActivity(), requireActivity().activityResultRegistry).also {
        lifecycle.addObserver(it)
    }
}
