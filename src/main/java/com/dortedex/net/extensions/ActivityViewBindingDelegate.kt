/*
 * Lazily inflates an activity's view binding on first read, makes its root the content view, and
 * caches it for later reads. A lifecycle observer sets a flag on destroy so that later reads
 * throw.
 */
package com.dortedex.net.extensions

import android.app.Activity
import android.view.LayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingDelegate<T : ViewBinding>(
    private val activity: Activity,
    private val bindingInflater: (LayoutInflater) -> T
) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null
    private var destroyed = false

    init {
        // Activities that are not LifecycleOwners never set the destroyed flag, so reads after
        // destruction do not throw.
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    destroyed = true
                }
            })
        }
    }

    // Inflates the binding and makes its root the activity's content view
    private fun inflateBinding(activity: Activity): T {
        val inflater = activity.layoutInflater
        val binding = bindingInflater(inflater)
        activity.setContentView(binding.root)
        return binding
    }

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // The destroyed check runs before the cache check, so even an already inflated binding is
        // refused once the activity is gone.
        if (destroyed) throw IllegalStateException("Attempt to access binding when Activity is destroyed")

        // Only the first read calls setContentView, so the moment of that first read decides when
        // the layout appears.
        if (binding == null) {
            binding = inflateBinding(thisRef)
        }
        return binding!!
    }
}
