package app.notification.component

import a0.v0_2

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.g_2
import androidx.compose.ui.Modifier

import j1.h_2

import s0.e_2

import ui.components.shimmerLoading

fun AllNotificationLoading(composer: d_2, changed: Int) {
    val restartComposer = composer.y(1902003584)
    if (changed == 0 && restartComposer.b()) {
        restartComposer.n()
    } else {
        if (g_2.P()) {
            g_2.Y(1902003584, changed, -1,
                "com.dortedex.net.features.notification.ui.component.AllNotificationLoading (AllNotificationLoadingScreen.kt:18)")
        }
        // Height is set before the top padding, so the 8 gap comes out of the 100 and the
        // shimmered box is 92 tall. The background uses the shape from G.g_2.c with 10.
        androidx.compose.foundation.layout.d_2.b(shimmerLoading(BackgroundKt.b(e_2.a(t_2.r(SizeKt.h(SizeKt.g(Modifier,
            0f, 1, null), h_2.j(100f)), 0f, h_2.j(8f), 0f, 0f, 13, null), G.g_2.c(h_2.j(10f))),
            Q0.a_2.a(2131099846, restartComposer, 6), null, 2, null), 0, 0f, 0f, 0f, 0f, 0f, 0L, restartComposer, 0, 127),
            restartComposer, 0)
        if (g_2.P()) {
            g_2.X()
        }
    }
    // Recomposes this function with the same arguments when its scope is invalidated.
    restartComposer.A()?.a { nextComposer, _ ->
        AllNotificationLoading(nextComposer, v0_2.a(changed or 1))
    }
}

/**
 * Always passes changed 0, so the inner call skips only when b() is true.
 */
private fun AllNotificationLoadingPreview(composer: d_2, changed: Int) {
    val restartComposer = composer.y(-1784379564)
    if (changed == 0 && restartComposer.b()) {
        restartComposer.n()
    } else {
        if (g_2.P()) {
            g_2.Y(-1784379564, changed, -1,
                "com.dortedex.net.features.notification.ui.component.AllNotificationLoadingPreview (AllNotificationLoadingScreen.kt:32)")
        }
        AllNotificationLoading(restartComposer, 0)
        if (g_2.P()) {
            g_2.X()
        }
    }
    restartComposer.A()?.a { nextComposer, _ ->
        AllNotificationLoadingPreview(nextComposer, v0_2.a(changed or 1))
    }
}
