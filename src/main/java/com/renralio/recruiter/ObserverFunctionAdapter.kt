/*
 * Wraps a Kotlin function as a lifecycle Observer that passes each value to it. Equality and
 * hashing use the wrapped function, so two adapters around the same function compare equal.
 */
package com.renralio.recruiter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> &&
            (other as? FunctionAdapter) != null) {
            // Any Observer that is also a FunctionAdapter is compared by its delegate; anything
            // else is unequal.
            return functionDelegate == (other as FunctionAdapter).functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
