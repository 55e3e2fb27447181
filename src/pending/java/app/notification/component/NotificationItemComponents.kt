package app.notification.component

import T.r_2

import a0.W0_2
import a0.v0_2

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.t_2
import androidx.compose.material.DividerKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.d_2
import androidx.compose.runtime.g_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import app.notification.model.NotificationData
import app.smarttext.getStyle

import j1.h_2

import o0.e_2

import z.l_2

fun AllNotificationItem(data: NotificationData, composer: d_2, changed: Int) {
    val restartComposer = composer.y(1588102870)
    // Only when the low bits (6) of changed are clear is data re-checked: r(data) true adds 4,
    // false adds 2.
    val dirty = if ((changed and 6) == 0) {
        changed or (if (restartComposer.r(data)) 4 else 2)
    } else {
        changed
    }
    // Skipping needs (dirty and 3) == 2. For example, changed 0 with r(data) false gives dirty 2,
    // so b() then decides.
    if ((dirty and 3) == 2 && restartComposer.b()) {
        restartComposer.n()
    } else {
        if (g_2.P()) {
            g_2.Y(1588102870, dirty, -1,
                "com.dortedex.net.features.notification.ui.component.AllNotificationItem (AllNotificationItem.kt:20)")
        }
        val modifier = Modifier
        val fullWidth = SizeKt.g(modifier, 0f, 1, null)
        val spacing = 16f
        val top = h_2.j(spacing)
        // Start, top and end get 16. Bottom is left out and keeps its default.
        val paddedModifier = t_2.r(fullWidth, h_2.j(spacing), top, h_2.j(spacing), 0f, 8, null)
        val measurePolicy = l_2.a(z.d_2.a.g(), e_2.a.k(), restartComposer, 0)
        val compositeKeyHash = a0.e_2.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.f()
        val materialized = ComposedModifierKt.e(restartComposer, paddedModifier)
        val companion = ComposeUiNode.Y2
        val factory = companion.a()
        if (restartComposer.z() == null) {
            a0.e_2.d()
        }
        restartComposer.l()
        if (restartComposer.x()) {
            restartComposer.P(factory)
        } else {
            restartComposer.g()
        }
        val updater = W0_2.a(restartComposer)
        W0_2.b(updater, measurePolicy, companion.c())
        W0_2.b(updater, localMap, companion.e())
        val setCompositeKeyHash = companion.b()
        if (updater.x() || updater.J() != compositeKeyHash) {
            updater.D(compositeKeyHash)
            updater.c(compositeKeyHash, setCompositeKeyHash)
        }
        W0_2.b(updater, materialized, companion.d())
        val date = data.date
        val theme = r_2.a
        val themeStable = r_2.b
        val dateStyle = getStyle(theme, restartComposer, themeStable).c().c()
        val dateColor = Q0.a_2.a(2131101156, restartComposer, 6)
        TextKt.b(date, SizeKt.g(modifier, 0f, 1, null), dateColor, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, dateStyle, restartComposer, 48, 0, 65528)
        val title = data.title
        val titleStyle = getStyle(theme, restartComposer, themeStable).f().d()
        val titleColor = Q0.a_2.a(2131101255, restartComposer, 6)
        val titleWidth = SizeKt.g(modifier, 0f, 1, null)
        val textSpacing = 4f
        // Title and description each sit 4 below the text above them. The date has no top gap.
        TextKt.b(title, t_2.r(titleWidth, 0f, h_2.j(textSpacing), 0f, 0f, 13, null), titleColor, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 48, 0, 65528)
        val desc = data.desc
        val descStyle = getStyle(theme, restartComposer, themeStable).c().c()
        val descColor = Q0.a_2.a(2131101152, restartComposer, 6)
        TextKt.b(desc, t_2.r(SizeKt.g(modifier, 0f, 1, null), 0f, h_2.j(textSpacing), 0f, 0f, 13, null), descColor,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descStyle, restartComposer, 48, 0, 65528)
        // The divider is full width, 12 below the description and 1 tall, so it adds 13 in all.
        DividerKt.a(BackgroundKt.b(SizeKt.h(t_2.r(SizeKt.g(modifier, 0f, 1, null), 0f, h_2.j(12f), 0f, 0f, 13,
            null), h_2.j(1f)), Q0.a_2.a(2131099735, restartComposer, 6), null, 2, null), 0L, 0f, 0f,
            restartComposer, 0, 14)
        restartComposer.i()
        if (g_2.P()) {
            g_2.X()
        }
    }
    // Recomposes this function with the same arguments when its scope is invalidated.
    restartComposer.A()?.a { nextComposer, _ ->
        AllNotificationItem(data, nextComposer, v0_2.a(changed or 1))
    }
}

private fun AllNotificationItemPreview(composer: d_2, changed: Int) {
    val restartComposer = composer.y(-1677705204)
    if (changed == 0 && restartComposer.b()) {
        restartComposer.n()
    } else {
        if (g_2.P()) {
            g_2.Y(-1677705204, changed, -1,
                "com.dortedex.net.features.notification.ui.component.AllNotificationItemPreview (AllNotificationItem.kt:60)")
        }
        AllNotificationItem(NotificationData("Ini Title", "Ini Desc", "Ini Date"), restartComposer, 0)
        if (g_2.P()) {
            g_2.X()
        }
    }
    restartComposer.A()?.a { nextComposer, _ ->
        AllNotificationItemPreview(nextComposer, v0_2.a(changed or 1))
    }
}
