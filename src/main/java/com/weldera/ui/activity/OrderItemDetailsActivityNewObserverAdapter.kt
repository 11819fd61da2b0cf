/*
 * Wraps a function as a LiveData Observer that passes each onChanged value straight to that
 * function.
 */
package com.weldera.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter for Observer<T> using function
 */
internal class OrderItemDetailsActivityNewObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Equality and hash follow the wrapped function, so any Observer that is also a
     * FunctionAdapter around the same function compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
