// Stand-in for the marketing SDK in-app module's manager (not served): the build shows no in-app campaigns,
// so no activity is held for one.
package com.moengage.inapp.internal

import android.app.Activity

object InAppModuleManager {
    fun getActivity(): Activity? = null
}
