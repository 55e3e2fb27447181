package com.dortedex.net.features.registrations.helpers.others

/** Called when the user takes the sheet's next action. */
interface OnNextActionListener {
    fun onNext()
}
