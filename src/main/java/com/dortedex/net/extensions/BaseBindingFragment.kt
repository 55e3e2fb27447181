/*
 * A fragment base that builds its view from a binding factory instead of a layout id.
 * setContentView returns 0, and the BaseFragment hooks are left empty for subclasses to override.
 */
package com.dortedex.net.extensions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dortedex.net.ui.BaseFragment

open class BaseBindingFragment<B : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BaseFragment() {

    private var _binding: B? = null

    /**
     * This is null before onCreateView and after onDestroyView, so callers outside that window
     * must handle null.
     */
    val binding: B?
        get() = _binding

    override fun setContentView(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = bindingFactory(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, because the fragment instance can outlive its view.
        _binding = null
    }

    override fun onClick(v: View?) {
    }

    override fun initUI() {
    }

    override fun initListener() {
    }

    override fun onActivityCreated() {
    }
}
