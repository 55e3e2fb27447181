package app.notification.component

import T.r_2

import a0.W0_2
import a0.v0_2

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.d_2
import androidx.compose.runtime.g_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import app.smarttext.getStyle

import j1.h_2

import java.util.Locale

import o0.e_2

import t.J_2

import v0.p0_2

import z.l_2

fun AllNotificationEmpty(composer: d_2, changed: Int) {
    val restartComposer = composer.y(1073481770)
    // With no changed bits and b() true, the body is skipped and n() runs instead.
    if (changed == 0 && restartComposer.b()) {
        restartComposer.n()
    } else {
        if (g_2.P()) {
            g_2.Y(1073481770, changed, -1,
                "com.dortedex.net.features.notification.ui.component.AllNotificationEmpty (AllNotificationEmpty.kt:23)")
        }
        val modifier = Modifier
        val backgroundModifier = BackgroundKt.b(SizeKt.e(modifier, 0f, 1, null), p0_2.b.g(), null, 2, null)
        val horizontalAlignment = e_2.a.g()
        val measurePolicy = l_2.a(z.d_2.a.c(), horizontalAlignment, restartComposer, 54)
        val compositeKeyHash = a0.e_2.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.f()
        val materialized = ComposedModifierKt.e(restartComposer, backgroundModifier)
        val companion = ComposeUiNode.Y2
        val factory = companion.a()
        if (restartComposer.z() == null) {
            a0.e_2.d()
        }
        restartComposer.l()
        // x() chooses between building a new node from factory via P and reusing the current one
        // via g().
        if (restartComposer.x()) {
            restartComposer.P(factory)
        } else {
            restartComposer.g()
        }
        val updater = W0_2.a(restartComposer)
        W0_2.b(updater, measurePolicy, companion.c())
        W0_2.b(updater, localMap, companion.e())
        val setCompositeKeyHash = companion.b()
        // The hash is written only when x() is true or the stored J() differs, so an unchanged
        // node is not rewritten.
        if (updater.x() || updater.J() != compositeKeyHash) {
            updater.D(compositeKeyHash)
            updater.c(compositeKeyHash, setCompositeKeyHash)
        }
        W0_2.b(updater, materialized, companion.d())
        val painter = Q0.d_2.c(2131231375, restartComposer, 6)
        // Width and height both use iconSize, giving a 256 by 256 square.
        val iconSize = 256f
        J_2.c(painter, "Icon No Notification", SizeKt.h(SizeKt.s(modifier, h_2.j(iconSize)), h_2.j(iconSize)), null,
            null, 0f, null, restartComposer, 432, 120)
        // Locale.ROOT keeps the uppercased title the same on every device locale. For example, i
        // never becomes a dotted capital under Turkish rules.
        val title = Q0.g_2.a(2132019639, restartComposer, 6).uppercase(Locale.ROOT)
        TextKt.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            getStyle(r_2.a, restartComposer, r_2.b).f().d(), restartComposer, 0, 0, 65534)
        restartComposer.i()
        if (g_2.P()) {
            g_2.X()
        }
    }
    // Recomposes this function with the same arguments when its scope is invalidated.
    restartComposer.A()?.a { nextComposer, _ ->
        AllNotificationEmpty(nextComposer, v0_2.a(changed or 1))
    }
}

/**
 * Always passes changed 0, so only b() decides whether the inner call skips.
 */
private fun AllNotificationEmptyPreview(composer: d_2, changed: Int) {
    val restartComposer = composer.y(1072592512)
    if (changed == 0 && restartComposer.b()) {
        restartComposer.n()
    } else {
        if (g_2.P()) {
            g_2.Y(1072592512, changed, -1,
                "com.dortedex.net.features.notification.ui.component.AllNotificationEmptyPreview (AllNotificationEmpty.kt:47)")
        }
        AllNotificationEmpty(restartComposer, 0)
        if (g_2.P()) {
            g_2.X()
        }
    }
    restartComposer.A()?.a { nextComposer, _ ->
        AllNotificationEmptyPreview(nextComposer, v0_2.a(changed or 1))
    }
}
