package com.dortedex.net.extensions

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.dortedex.net.features.maintenance.ui.MaintenanceActivity

/** Opens the maintenance page (whole app, or one feature when [isPartial]) for a result. */
fun Fragment.startForResult(isPartial: Boolean = false, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(Intent(requireContext(), MaintenanceActivity::class.java).putExtra("is_partial", isPartial))
}

/** Opens the maintenance page from an activity for a result; [isPartial] when only one feature is down. */
fun launchMaintenancePage(activity: Activity, isPartial: Boolean, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(Intent(activity, MaintenanceActivity::class.java).putExtra("is_partial", isPartial))
}

/** Opens the maintenance page from an activity; [isPartial] when only one feature is down. */
fun Activity.showMaintenance(isPartial: Boolean) {
    startActivity(Intent(this, MaintenanceActivity::class.java).putExtra("is_partial", isPartial))
}

/** Leaves this screen for the maintenance page; [isPartial] when only one feature is down. */
fun Activity.navigateToFirstPage(isPartial: Boolean) {
    showMaintenance(isPartial)
    finish()
}

/** Opens the maintenance page from a fragment; [isPartial] when only one feature is down. */
fun Fragment.navigateToMaintenance(isPartial: Boolean) = requireActivity().showMaintenance(isPartial)
