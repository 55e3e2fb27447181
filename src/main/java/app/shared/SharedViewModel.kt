package app.shared

import androidx.lifecycle.ViewModel

/** A view model screens share; its component injects nothing into it. */
class SharedViewModel : ViewModel()
