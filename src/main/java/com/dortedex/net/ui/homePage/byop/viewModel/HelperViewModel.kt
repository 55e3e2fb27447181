package com.dortedex.net.ui.homePage.byop.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The helper view model the confirmation screen keeps alongside its others. */
class HelperViewModel(application: Application) : AndroidViewModel(application)
