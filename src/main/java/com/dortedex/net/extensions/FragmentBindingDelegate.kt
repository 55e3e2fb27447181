/*
 * A property delegate that inflates a fragment's view binding with no parent on first read and
 * caches it. When the fragment is created, it starts observing the view-lifecycle owner. For each
 * new view, it registers an observer that clears the cache when that view is destroyed, so the
 * next read inflates afresh. setValue replaces the cached binding directly.
 */
package com.dortedex.net.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T
) : ReadWriteProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                // Cleared each time the fragment's view is destroyed, so a recreated view
                // gets a fresh binding.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            super.onDestroy(owner)
                            binding = null
                        }
                    })
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // This also clears on fragment destroy, which covers fragments whose view was
                // never created.
                super.onDestroy(owner)
                binding = null
            }
        })
    }

    private fun inflateBinding(fragment: Fragment): T {
        val inflater = fragment.layoutInflater
        // With a null parent and attach false, the container's layout params are not applied to
        // the root.
        return bindingInflater(inflater, null, false)
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A read made after the view is destroyed and before it is recreated inflates a new
        // binding that is not attached.
        if (binding == null) {
            binding = inflateBinding(thisRef)
        }
        return binding!!
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
    }
}
