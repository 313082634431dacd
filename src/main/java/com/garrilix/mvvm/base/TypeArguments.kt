package com.garrilix.mvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

/** The class of this screen's index-th type argument (its view model is 0, its binding 1). */
internal fun Any.typeArgument(index: Int): Class<*> {
    var cls: Class<*> = javaClass
    // Climbs to the first class whose superclass is generic. If no ancestor is generic, the walk
    // reaches Object's null superclass and throws rather than looping.
    while (cls.genericSuperclass !is ParameterizedType) cls = cls.superclass
    val argument = (cls.genericSuperclass as ParameterizedType).actualTypeArguments[index]
    // A generic argument such as List<X> gives its raw class.
    return (if (argument is ParameterizedType) argument.rawType else argument) as Class<*>
}

/** Inflates the layout of the binding class named by the second type argument, by its inflate(). */
@Suppress("UNCHECKED_CAST")
internal fun <DB> Any.inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DB =
    typeArgument(1).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, inflater, container, false) as DB
