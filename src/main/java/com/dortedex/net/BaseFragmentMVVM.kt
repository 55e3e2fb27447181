/*
 * Base for data-binding fragments that each pair a layout with one ViewModel type. Setup follows
 * the fragment lifecycle: onCreateView reads the display size and inflates the binding from
 * setContentView, onViewCreated builds the two analytics helpers and the fragment-scoped
 * ViewModel, and onActivityCreated then runs the subclass hooks. Subclasses supply the layout id,
 * the ViewModel class, the three hooks and, through View.OnClickListener, onClick.
 */
package com.dortedex.net

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.FirebaseHelper

abstract class BaseFragmentMVVM<VB : ViewDataBinding, VM: ViewModel> : Fragment(), View.OnClickListener {
    /**
     * Both are lateinit: reading binding before onCreateView or viewModel before onViewCreated
     * throws.
     */
    protected lateinit var binding: VB
    protected lateinit var viewModel: VM
    protected lateinit var firebaseHelper: FirebaseHelper
    protected lateinit var appsFlayerHelper: AppsFlyerHelper
    private var gson: Gson = Gson()
    private var screenWidth = 0
    private var screenHeight = 0
    abstract fun setContentView(): Int
    fun getDefaults() {
        val displayMetrics = DisplayMetrics()
        // requireActivity throws when the fragment is detached, so this only works once an
        // activity is attached, as it is in onCreateView.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
    }

    abstract val viewModelClass: Class<VM>

    // Navigates only when the current destination knows the action; returns null otherwise.
    fun navigate(destination: NavDirections): Unit? {
        val controller = findNavController()
        val currentNode = controller.currentDestination
        if (currentNode != null) {
            // A stale or repeated call from a screen that has already moved on finds no action
            // here and returns null instead of reaching navigate.
            val action = currentNode.getAction(destination.actionId)
            if (action != null) return controller.navigate(destination)
        }
        return null
    }

    abstract fun initListener()
    abstract fun initObserver()
    abstract fun onActivityCreated()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs after onViewCreated, so binding and viewModel are already set; listeners are
        // attached before observers.
        onActivityCreated()
        initListener()
        initObserver()
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getDefaults()
        binding = DataBindingUtil.inflate(
            inflater,
            setContentView(),
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseHelper = FirebaseHelper(requireActivity().application)
        appsFlayerHelper = AppsFlyerHelper(requireActivity().application)
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so the same instance
        // returns after a configuration change.
        viewModel = ViewModelProvider(this).get(
            viewModelClass
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
