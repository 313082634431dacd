package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value weakly, so a kept helper does not keep a closed screen alive. */
class KWeakReference<T> : ReadWriteProperty<Any, T?> {
    private var reference: WeakReference<T>? = null

    /**
     * Null once the value has been collected, so check every read.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T? = reference?.get()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        // Setting null drops the reference instead of wrapping null.
        reference = value?.let { WeakReference(it) }
    }
}
