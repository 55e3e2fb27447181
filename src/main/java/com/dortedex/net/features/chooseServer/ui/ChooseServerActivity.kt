package com.dortedex.net.features.chooseServer.ui

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import com.dortedex.net.config.ServerEnv
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.splashLogin.SplashActivity
import appcontext.AppContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Lets the user pick the server environment: one button per [ServerEnv]. The choice is stored in
 * the provider and in prefs, and the app starts again from the splash.
 */
class ChooseServerActivity : CoreActivity() {

    override fun render(): Job = launch(Dispatchers.Main) {
        val list = LinearLayout(this@ChooseServerActivity).apply { orientation = LinearLayout.VERTICAL }
        ServerEnv.values().forEach { env ->
            list.addView(Button(this@ChooseServerActivity).apply {
                text = env.text
                setOnClickListener { chooseServer(env) }
            })
        }
        setContentView(list)
    }

    private fun chooseServer(env: ServerEnv) {
        AppContextProvider.setEnvKey(env.key)
        SharedPreferencesHelper(this).setDevEnv(env.key)
        startActivity(Intent(this, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        finish()
    }
}
