/*
 * A property delegate that reads a String fragment argument on first access and returns that
 * cached value on every later read.
 */
package com.renralio.picker

import androidx.fragment.app.Fragment
import com.renralio.extentions.getStringArgumentOrCrash
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class InputTextFragmentArgument(
    private val fragment: Fragment,
    private val key: String,
) : ReadOnlyProperty<Fragment, String> {

    /**
     * Caches the first lookup, so later changes to the arguments are not seen.
     */
    private val value: String by lazy { getArgument() }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): String = value

    /**
     * The lookup throws if the argument is missing or null.
     */
    private fun getArgument(): String = fragment.getStringArgumentOrCrash(key)
}
