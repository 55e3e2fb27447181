/*
 * Abstract base activity whose onCreate sets the layout-stable and fullscreen system UI flags,
 * then runs subclass hooks in a fixed order: onCreateStuff, then creation of firebaseHelper and
 * mContext, then initUI and initListener. The view component and navigator come lazily from the
 * application object, and compass is read through the navigator. A lazily built loading dialog is
 * shown or hidden through showDialogLoading.
 */
package com.dortedex.net.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dortedex.net.helper.AxisNetApplication
import com.dortedex.net.helper.FirebaseHelper
import dialog.LoadingDialog

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    abstract fun getContext(): Context
    lateinit var mContext: Context
    lateinit var firebaseHelper: FirebaseHelper
    abstract fun onCreateStuff()
    abstract fun initUI()
    abstract fun initListener()

    /**
     * The safe cast yields null when the application is not an AxisNetApplication, whereas
     * navigator below uses a plain cast that throws ClassCastException on first access in that
     * case.
     */
    protected val viewComponent by lazy{
        (application as? AxisNetApplication)?.viewComponent
    }

    private val navigator by lazy{
        (application as AxisNetApplication).navigator
    }

    protected val compass by lazy{
        navigator.compass
    }

    /**
     * Reading an unset lateinit throws, and firebaseHelper is only assigned after onCreateStuff
     * returns, so this stays false while onCreateStuff runs.
     */
    fun isFirebaseHelperInitialized(): Boolean = ::firebaseHelper.isInitialized

    val dialogLoading: LoadingDialog by lazy{
        LoadingDialog(this)
    }

    /**
     * Hides the keyboard attached to the given view's window; any failure is logged and swallowed.
     */
    fun edtSoftKeyboard(view: View){
        try {
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            Log.e("KotlinView", "closeKeyboard: $e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)




        hideSystemUI(this.window)


        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN


        // Runs before firebaseHelper and mContext are assigned, so subclass code here must not
        // read either of them.
        onCreateStuff()

        firebaseHelper = FirebaseHelper(this.application!!)
        mContext = getContext()

        initUI()
        initListener()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI(window)
    }

    fun hideSystemUI(window: Window){
    }

    fun showToast(context: Context, message: String){
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * A show request is ignored while the dialog is already visible or the activity is finishing;
     * a hide request always dismisses.
     */
    fun showDialogLoading(showLoading: Boolean){
        if (showLoading && !dialogLoading.isShowing && !isFinishing && dialogLoading != null){
            dialogLoading.show()
        }
        else if(!showLoading && dialogLoading != null){
            dialogLoading.dismiss()
        }

    }



}
