/*
 * Wraps a function as a LiveData Observer that forwards each value. equals and hashCode follow the
 * wrapped function, so two wrappers around the same function are equal.
 */
package com.weldera.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class OrderItemDetailsActivityObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) = function(t)

    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
