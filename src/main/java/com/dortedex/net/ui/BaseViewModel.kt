package com.dortedex.net.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the start-flow view models: each holds the application for its helpers. */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application)
