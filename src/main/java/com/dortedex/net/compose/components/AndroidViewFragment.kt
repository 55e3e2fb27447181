/*
 * Embeds a Fragment in Compose: the AndroidView factory creates a FrameLayout with a fresh view id
 * and replaces the fragment into it through the activity's fragment manager, and the
 * DisposableEffect removes it when the composable leaves. The hasFragment state, shared by both,
 * keeps the add from repeating and keeps the removal from running when no add succeeded.
 */
package com.dortedex.net.compose.components

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment

@Suppress("DEPRECATION")
@Composable
fun AndroidViewFragment(modifier: Modifier = Modifier, fragment: Fragment) {
    val context = LocalContext.current
    // Throws if the composable is hosted outside an AppCompatActivity.
    val activity = context as AppCompatActivity
    val hasFragment = remember { mutableStateOf(false) }

    DisposableEffect(Unit) {
        onDispose {
            if (hasFragment.value) {
                // Allows state loss because disposal can happen after the activity has saved its
                // state, when a plain commit would throw.
                activity.supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    AndroidView(
        factory = { ctx ->
            val containerId = View.generateViewId()
            val frameLayout = FrameLayout(ctx).apply {
                id = containerId
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }

            if (!hasFragment.value) {
                try {
                    activity.supportFragmentManager.beginTransaction().apply {
                        replace(containerId, fragment)
                        commit()
                    }
                    hasFragment.value = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            frameLayout
        },
        modifier = modifier.fillMaxSize()
    )
}
