package com.dortedex.net.ui.boarding

/** The last onboarding page, telling why the permissions that the next button asks for are needed. */
class PermissionFragment : SliderFragment() {

    companion object {
        fun newInstance(title: String, desc: String, image: Int) = PermissionFragment().withPage(title, desc, image)
    }
}
