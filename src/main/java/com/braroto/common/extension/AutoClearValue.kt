/*
 * Backs a Fragment property with a value that lives until the fragment's lifecycle reaches
 * ON_DESTROY; then the observer registered in init passes it to onClear, if one is given, and
 * clears it.
 */
package com.braroto.common.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearValue<T : Any>(fragment: Fragment, private val onClear: ((T) -> Unit)?) :
    ReadWriteProperty<Fragment, T> {
  private var storedValue: T? = null

  init {
    fragment.lifecycle.addObserver(object : LifecycleEventObserver {
      override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
          storedValue?.let { onClear?.invoke(it) }
          storedValue = null
        }
      }
    })
  }

  /**
   * Reading before any set, or after destroy has cleared the value, throws InitializeException
   * instead of returning null.
   */
  override fun getValue(thisRef: Fragment, property: KProperty<*>): T = storedValue ?: throw InitializeException()

  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
    storedValue = value
  }
}
