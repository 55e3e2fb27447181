package com.dortedex.net

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Test support: what a Compose screen shows and the taps a user makes on it, read from the semantics tree Compose builds. */
object ComposeTree {
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun nodes(view: View): List<SemanticsNode> {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        root(view)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("")

    /** The texts on screen, in tree order. */
    fun texts(view: View): List<String> = nodes(view).map { it.text() }.filter { it.isNotEmpty() }

    /** The nodes the user can tap, in tree order. */
    fun clickables(view: View): List<SemanticsNode> = nodes(view).filter { it.config.contains(SemanticsActions.OnClick) }

    fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Taps the clickable node that holds [text] (itself or a descendant). */
    fun tap(view: View, text: String) {
        fun holds(n: SemanticsNode): Boolean = n.text() == text || n.children.any(::holds)
        tap(clickables(view).last(::holds))
    }
}
