/*
 * Base fragment that inflates a ViewBinding through the constructor's inflate function, hands the
 * non-null binding to initialize, and calls render once the view exists. It is a coroutine scope
 * on the main dispatcher: onDestroyView cancels only the children of the shared Job, so the scope
 * can launch again for a new view, while onDestroy cancels the Job itself. Application-level
 * objects are looked up lazily and become null, after logging, if the fragment has no activity
 * when they are first read.
 */
package com.dortedex.net.core

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dortedex.net.helper.AxisNetApplication
import dialog.LoadingDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

abstract class CoreFragment<T : androidx.viewbinding.ViewBinding>(
    // Child class can specify the binding inflate method
    private val inflateMethod: (LayoutInflater, ViewGroup?, Boolean) -> T
) : Fragment(), CoroutineScope {

    /**
     * One Job for the fragment's whole life; once onDestroy cancels it, anything launched in this
     * scope is cancelled at once.
     */
    val mJob: Job by lazy { Job() }
    val loadingDialog by lazy { LoadingDialog(requireContext()) }

    protected val viewComponent by lazy {
        try {
            (requireActivity().application as AxisNetApplication).viewComponent
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e, "Fragment is not added")
            null
        }

    }

    private val navigator by lazy {
        try {
            (requireActivity().application as AxisNetApplication).navigator
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e, "Fragment is not added")
            null
        }
    }

    protected val compass by lazy {
        try {
            navigator?.compass
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e, "Fragment is not added")
            null
        }
    }

    private var _binding: T? = null
    @get:JvmName("bindingValue") val binding: T? get() = _binding

    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = inflateMethod.invoke(inflater, container, false)
        _binding?.let { binding ->
            initialize(binding)
        }
        return _binding?.root
    }

    override fun onDestroy() {
        try {
            mJob.cancel()
            _binding = null
        } catch (e: Exception) {
            // Failures while tearing down are ignored
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        try {
            mJob.cancelChildren()
            // Clearing the binding stops it holding the old views; binding and getBinding return
            // null until the next onCreateView.
            _binding = null
        } catch (e: Exception) {
            // Failures while tearing down are ignored
        }
        super.onDestroyView()
    }

    open fun initialize(binding: T) {
        // When we want to force the child to give out a non-null binding,
        //   no need to check null in the child class
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        render()
    }

    abstract fun render(): Job

    private fun hideActivateLoading() {
        try {
            if (loadingDialog != null) loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showActivateLoading() {
        try {
            // isRemoving keeps the dialog from appearing while the fragment is being taken out.
            if (!loadingDialog.isShowing && !isRemoving && loadingDialog != null) {
                loadingDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDialogLoading(isLoading: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        if (isLoading) {
            showActivateLoading()
        } else {
            hideActivateLoading()
        }
    }

    fun getBinding(): T? = _binding

    fun checkIfFragmentAttached(operation: Context.() -> Unit) {
        if (isAdded && context != null) {
            operation(requireContext())
        }
    }

    fun navigate(destination: androidx.navigation.NavDirections) =
        androidx.navigation.fragment.NavHostFragment.findNavController(this).run {
            // Navigates only when the current destination has this action; otherwise the result is
            // null and nothing happens, so a repeated tap after the destination has changed is
            // ignored.
            if (currentDestination?.getAction(destination.actionId) != null)
                this.navigate(destination)
            else
                null
        }
}
