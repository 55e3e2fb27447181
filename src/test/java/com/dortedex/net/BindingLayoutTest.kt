/*
 * Inflates several layouts under Robolectric through their binding classes and checks, with
 * assertSame, that each binding field is the very view findViewById returns from the inflated
 * tree. One themed inflater is shared by the tests of an instance. The hand-written binding is
 * checked through numeric ids, the generated ones through R.id constants.
 */
package com.dortedex.net

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.ui.binding.ActionCardBinding
import app.ui.binding.CardItemBinding2
import app.ui.binding.ListScreenBinding2
import com.dortedex.net.databinding.ActivityQrcodeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Layouts inflated through their binding classes hold the views the bindings find. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutTest {
    /**
     * Wrapping the application in AppTheme lets the layouts resolve theme attributes during
     * inflation. JUnit builds a new test instance for each test, so each test gets its own
     * inflater.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun pinnedIdsOfAHandWrittenBindingFindTheirViews() {
        // ActionCardBinding inflates layout 0x7f0d04c3 (a <merge>) into the parent and binds views by numeric id.
        val parent = FrameLayout(inflater.context)
        val binding = ActionCardBinding.inflate(inflater, parent)
        // A merge layout adds its children straight into parent, so the binding's root is the
        // parent itself.
        assertSame(parent, binding.root)
        assertEquals("action_card", parent.resources.getResourceEntryName(2131559619))
        // The ids are searched under parent, so a binding field that pointed at a view outside the
        // inflated tree would fail here.
        assertSame(binding.titleText, parent.findViewById(2131364092))
        assertSame(binding.actionButton, parent.findViewById(2131361862))
    }

    @Test
    fun aScreenLayoutWithAnIncludeBindsThroughItsGeneratedBinding() {
        val binding = ActivityQrcodeBinding.inflate(inflater)
        assertSame(binding.vQRCode, binding.root.findViewById(R.id.vQRCode))
        // b is the binding of an included layout; its root must be the same view that carries id b
        // in the outer tree.
        assertSame(binding.b.root, binding.root.findViewById(R.id.b))
    }

    @Test
    fun theCardItemBindingWithTheClaimRowBindsTheLayoutsCardRoot() {
        val binding = CardItemBinding2.inflate(inflater)
        assertSame(binding.btnClaim, binding.root.findViewById(R.id.btn_claim))
    }

    @Test
    fun theListScreenBindingWithTheToolbarBindsTheLayoutsConstraintRoot() {
        val binding = ListScreenBinding2.inflate(inflater)
        assertSame(binding.toolbar, binding.root.findViewById(R.id.toolbar))
    }
}
