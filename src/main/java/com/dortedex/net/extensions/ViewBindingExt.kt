package com.dortedex.net.extensions

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The activity's view binding, inflated with [inflater] on first use and set as its content. */
fun <T : ViewBinding> Activity.activityViewBinding(inflater: (LayoutInflater) -> T) =
    ActivityViewBindingDelegate(this, inflater)

fun <T : ViewBinding> Activity.viewBinding(inflater: (LayoutInflater) -> T) = activityViewBinding(inflater)

/** The fragment's view binding of type [T], inflated through the binding class's own inflate. */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentBindingDelegate<T> {
    val inflate = T::class.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    return FragmentBindingDelegate(this) { inflater, parent, attach -> inflate.invoke(null, inflater, parent, attach) as T }
}
