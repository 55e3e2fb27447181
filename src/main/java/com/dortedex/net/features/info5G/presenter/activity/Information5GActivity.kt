/*
 * Holds a ViewModelProvider.Factory injected by Dagger; the lateinit field throws if it is read
 * before injection.
 */
package com.dortedex.net.features.info5G.presenter.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class Information5GActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
