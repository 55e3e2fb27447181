package ui.components

import T.r_2

import a0.W0_2
import a0.v0_2

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.t_2
import androidx.compose.material.TextKt
import androidx.compose.runtime.d_2
import androidx.compose.runtime.g_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.b_2
import androidx.compose.ui.node.ComposeUiNode

import theme.AppTypographyKt

import java.util.Locale

import o0.e_2

import t.J_2

import z.S_2

fun TopBar(
    modifier: b_2?,
    titleBar: String,
    leadingIcon: Int?,
    trailingIcon: Int?,
    titleColor: Int,
    onTrailingClick: (() -> Unit)?,
    subtitle: String?,
    onLeadingClick: (() -> Unit)?,
    composer: d_2,
    changed: Int,
    defaultBits: Int
) {
    val composer = composer.y(-1798951359)
    // defaultBits has one bit per parameter in declaration order: 1 modifier, 2 titleBar, 4
    // leadingIcon, 8 trailingIcon, 16 titleColor, 32 onTrailingClick, 64 subtitle, 128
    // onLeadingClick.
    val defaultModifier = defaultBits and 1
    var resolvedModifier = modifier
    // Change flags per parameter: defaulted, changed or unchanged
    var dirty = changed
    if (defaultModifier != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        // Each parameter has a 3-bit slot in dirty, starting at bit 1 and following declaration
        // order. In a slot, 4 means changed, 2 means same and 6 means defaulted. For example,
        // titleBar uses 48 = 6 shl 3.
        dirty = dirty or if (composer.r(modifier)) 4 else 2
    }
    if (defaultBits and 2 != 0) {
        dirty = dirty or 48
    } else if (changed and 48 == 0) {
        dirty = dirty or if (composer.r(titleBar)) 32 else 16
    }
    val defaultLeading = defaultBits and 4
    var resolvedLeading = leadingIcon
    if (defaultLeading != 0) {
        dirty = dirty or 384
    } else if (changed and 384 == 0) {
        dirty = dirty or if (composer.r(leadingIcon)) 256 else 128
    }
    val defaultTrailing = defaultBits and 8
    var resolvedTrailing = trailingIcon
    if (defaultTrailing != 0) {
        dirty = dirty or 3072
    } else if (changed and 3072 == 0) {
        dirty = dirty or if (composer.r(trailingIcon)) 2048 else 1024
    }
    if (defaultBits and 16 != 0) {
        dirty = dirty or 24576
    } else if (changed and 24576 == 0) {
        dirty = dirty or if (composer.v(titleColor)) 16384 else 8192
    }
    val defaultTrailingClick = defaultBits and 32
    var resolvedTrailingClick = onTrailingClick
    if (defaultTrailingClick != 0) {
        dirty = dirty or 196608
    } else if (changed and 196608 == 0) {
        dirty = dirty or if (composer.L(onTrailingClick)) 131072 else 65536
    }
    val defaultSubtitle = defaultBits and 64
    var resolvedSubtitle = subtitle
    if (defaultSubtitle != 0) {
        dirty = dirty or 1572864
    } else if (changed and 1572864 == 0) {
        dirty = dirty or if (composer.r(subtitle)) 1048576 else 524288
    }
    val defaultLeadingClick = defaultBits and 128
    var resolvedLeadingClick = onLeadingClick
    if (defaultLeadingClick != 0) {
        dirty = dirty or 12582912
    } else if (changed and 12582912 == 0) {
        dirty = dirty or if (composer.L(onLeadingClick)) 8388608 else 4194304
    }

    // Skip recomposition when no parameter changed
    if (dirty and 4793491 == 4793490 && composer.b()) {
        // Skipping needs bit 0 clear and the 2 bit set in every slot. With all eight parameters
        // unchanged, 2+16+128+1024+8192+65536+524288+4194304 = 4793490, which matches the mask
        // result.
        composer.n()
    } else {
        // Defaults are filled in only on the path that composes. The restart call receives these
        // resolved values.
        if (defaultModifier != 0) {
            resolvedModifier = b_2.a
        }
        if (defaultLeading != 0) {
            resolvedLeading = null
        }
        if (defaultTrailing != 0) {
            resolvedTrailing = null
        }
        if (defaultTrailingClick != 0) {
            composer.s(-309528597)
            var defaultTrailingAction = composer.J()
            if (defaultTrailingAction == d_2.a.a()) {
                // The empty default handler is stored and then reused on later passes, so a
                // defaulted click keeps the same lambda instance from one pass to the next.
                defaultTrailingAction = { }
                composer.D(defaultTrailingAction)
            }
            resolvedTrailingClick = defaultTrailingAction as () -> Unit
            composer.p()
        }
        if (defaultSubtitle != 0) {
            // A defaulted subtitle has length zero, so the trailing chip shows its fixed label
            // instead.
            resolvedSubtitle = ""
        }
        if (defaultLeadingClick != 0) {
            composer.s(-309526805)
            var defaultLeadingAction = composer.J()
            if (defaultLeadingAction == d_2.a.a()) {
                defaultLeadingAction = { }
                composer.D(defaultLeadingAction)
            }
            resolvedLeadingClick = defaultLeadingAction as () -> Unit
            composer.p()
        }
        if (g_2.P()) {
            g_2.Y(
                -1798951359,
                dirty,
                -1,
                "com.example.app.compose.components.TopBar (TopBar.kt:44)"
            )
        }
        val baseModifier = SizeKt.g(resolvedModifier, 0.0F, 1, null)
        val arrangement = e_2.a
        val measurePolicy = androidx.compose.foundation.layout.d_2.i(arrangement.o(), false)
        val hashCode = java.lang.Long.hashCode(a0.e_2.b(composer, 0))
        val localMap = composer.f()
        val modifierValue = ComposedModifierKt.e(composer, baseModifier)
        val nodeCompanion = ComposeUiNode.Y2
        val factory = nodeCompanion.a()
        if (composer.z() == null) {
            a0.e_2.d()
        }
        composer.l()
        if (composer.x()) {
            composer.P(factory)
        } else {
            composer.g()
        }
        val composerImpl = W0_2.a(composer)
        W0_2.b(composerImpl, measurePolicy, nodeCompanion.c())
        W0_2.b(composerImpl, localMap, nodeCompanion.e())
        val setBlock = nodeCompanion.b()
        // The compound hash is written only when the node is new or the stored value differs,
        // which avoids rerunning the set block on every pass.
        if (composerImpl.x() || composerImpl.J() != hashCode) {
            composerImpl.D(hashCode)
            composerImpl.c(hashCode, setBlock)
        }
        W0_2.b(composerImpl, modifierValue, nodeCompanion.d())
        val boxScope = BoxScopeInstance.a
        composer.s(256566770)
        // The leading icon and its click target are built only when leadingIcon is non-null.
        // Passing only onLeadingClick shows nothing.
        if (resolvedLeading != null) {
            val icModifier = boxScope.a(
                b_2.a,
                arrangement.h()
            )
            composer.s(256571828)
            // 29360128 masks the onLeadingClick slot, bits 22 to 24, and 8388608 is its changed
            // bit. The click lambda is rebuilt only when that handler changed or the slot compares
            // equal to d_2.a.a().
            val leadingClickChanged = dirty and 29360128 == 8388608
            var rememberedLeadingAction = composer.J()
            if (leadingClickChanged || rememberedLeadingAction == d_2.a.a()) {
                rememberedLeadingAction = { resolvedLeadingClick!!.invoke() }
                composer.D(rememberedLeadingAction)
            }
            val leadingAction = rememberedLeadingAction as () -> Unit
            composer.p()
            val clickModifier = ClickableKt.h(
                icModifier,
                false,
                null,
                null,
                null,
                leadingAction,
                15,
                null
            )
            // dirty shr 6 and 14 moves the leadingIcon slot, 384 at bits 7 to 8, down to bits 1 to
            // 2, so its change state is passed on to the painter call.
            J_2.c(
                Q0.d_2.c(resolvedLeading, composer, dirty shr 6 and 14),
                "",
                clickModifier,
                null,
                null,
                0.0F,
                null,
                composer,
                48,
                120
            )
        }
        composer.p()
        val titleModifier = boxScope.a(
            b_2.a,
            arrangement.e()
        )
        // Locale.ROOT keeps the uppercase title the same on every device locale. Locale-sensitive
        // casing would change letters such as i under Turkish rules.
        val upperTitle = titleBar.uppercase(Locale.ROOT)
        // dirty shr 12 and 14 moves the titleColor slot, 24576 at bits 13 to 14, down to bits 1 to
        // 2 for the color lookup.
        val resolvedColor = Q0.a_2.a(titleColor, composer, dirty shr 12 and 14)
        val titleText = upperTitle
        val titleAlign = g1.h_2.b.a()
        val titleColorValue = resolvedColor
        val typography = AppTypographyKt.getAppTypography(r_2.a, composer, r_2.b)
        val titleStyle = typography.headline().bold()
        TextKt.b(
            titleText,
            titleModifier,
            titleColorValue,
            0L,
            null,
            null,
            null,
            0L,
            null,
            g1.h_2.h(titleAlign),
            0L,
            0,
            false,
            0,
            0,
            null,
            titleStyle,
            composer,
            0,
            0,
            65016
        )
        composer.s(256586849)
        // The trailing chip is built only when trailingIcon is non-null. The subtitle and
        // onTrailingClick have no effect without it.
        if (resolvedTrailing != null) {
            composer.s(256588823)
            // 458752 masks the onTrailingClick slot, bits 16 to 18, and 131072 is its changed bit.
            // The rule for rebuilding matches the leading click.
            val trailingClickChanged = dirty and 458752 == 131072
            var rememberedTrailingAction = composer.J()
            if (trailingClickChanged || rememberedTrailingAction == d_2.a.a()) {
                rememberedTrailingAction = { resolvedTrailingClick!!.invoke() }
                composer.D(rememberedTrailingAction)
            }
            val trailingAction = rememberedTrailingAction as () -> Unit
            composer.p()
            val trailingModifier = boxScope.a(
                t_2.o(
                    BackgroundKt.a(
                        t.i_2.h(
                            ClickableKt.h(
                                b_2.a,
                                false,
                                null,
                                null,
                                null,
                                trailingAction,
                                15,
                                null
                            ),
                            j1.h_2.j(1.0F),
                            Q0.a_2.a(2131101154, composer, 6),
                            G.g_2.f()
                        ),
                        Q0.a_2.a(2131101159, composer, 6),
                        G.g_2.f()
                    ),
                    j1.h_2.j(12.0F),
                    j1.h_2.j(6.0F)
                ),
                arrangement.f()
            )
            // These are read-only locals because the content lambda captures them. A captured var
            // would lose the non-null smart cast that applies inside this branch.
            val resolvedTrailingIcon: Int = resolvedTrailing
            val resolvedTrailingSubtitle = resolvedSubtitle
            T.d_2.a(
                trailingModifier,
                null,
                0L,
                0L,
                null,
                j1.h_2.j(0.0F),
                i0.g_2.e(
                    -496532932,
                    true,
                    { composer: d_2, i: Int ->
                        if (i and 3 != 2 || !composer.b()) {
                            if (g_2.P()) {
                                g_2.Y(
                                    -496532932,
                                    i,
                                    -1,
                                    "com.example.app.compose.components.TopBar.<anonymous>.<anonymous> (TopBar.kt:80)"
                                )
                            }
                            val rowModifier = boxScope.a(
                                b_2.a,
                                arrangement.f()
                            )
                            val backgroundModifier = BackgroundKt.b(
                                rowModifier,
                                Q0.a_2.a(2131099778, composer, 6),
                                null,
                                2,
                                null
                            )
                            val verticalArrangement = z.d_2.a.f()
                            val rowAlignment = arrangement.i()
                            // The value 48 passed here marks the arrangement and alignment
                            // arguments as static for this row.
                            val rowMeasurePolicy = S_2.b(verticalArrangement, rowAlignment, composer, 48)
                            val rowHashCode = java.lang.Long.hashCode(a0.e_2.b(composer, 0))
                            val rowLocalMap = composer.f()
                            val rowModifierValue = ComposedModifierKt.e(composer, backgroundModifier)
                            val rowNodeCompanion = ComposeUiNode.Y2
                            val rowFactory = rowNodeCompanion.a()
                            if (composer.z() == null) {
                                a0.e_2.d()
                            }
                            composer.l()
                            if (composer.x()) {
                                composer.P(rowFactory)
                            } else {
                                composer.g()
                            }
                            val rowComposerImpl = W0_2.a(composer)
                            W0_2.b(rowComposerImpl, rowMeasurePolicy, rowNodeCompanion.c())
                            W0_2.b(rowComposerImpl, rowLocalMap, rowNodeCompanion.e())
                            val rowSetBlock = rowNodeCompanion.b()
                            if (rowComposerImpl.x() || rowComposerImpl.J() != rowHashCode) {
                                rowComposerImpl.D(rowHashCode)
                                rowComposerImpl.c(
                                    rowHashCode,
                                    rowSetBlock
                                )
                            }
                            W0_2.b(rowComposerImpl, rowModifierValue, rowNodeCompanion.d())
                            J_2.c(
                                Q0.d_2.c(resolvedTrailingIcon, composer, 0),
                                "Info",
                                SizeKt.n(b_2.a, j1.h_2.j(16.0F)),
                                null,
                                null,
                                0.0F,
                                null,
                                composer,
                                432,
                                120
                            )
                            // Falls back to "INFO" when the subtitle is empty
                            val infoText = resolvedTrailingSubtitle!!.uppercase(Locale.ROOT).takeIf { it.length > 0 }
                                ?: "Info".uppercase(Locale.ROOT)
                            TextKt.b(
                                infoText,
                                t_2.r(
                                    b_2.a,
                                    j1.h_2.j(6.0F),
                                    0.0F,
                                    0.0F,
                                    0.0F,
                                    14,
                                    null
                                ),
                                Q0.a_2.a(2131101198, composer, 6),
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                AppTypographyKt.getAppTypography(r_2.a, composer, r_2.b).label().medium(),
                                composer,
                                48,
                                0,
                                65528
                            )
                            composer.i()
                            if (g_2.P()) {
                                g_2.X()
                            }
                        } else {
                            // This branch runs when the content lambda's change bits equal 2 and
                            // the composer allows skipping.
                            composer.n()
                        }
                    },
                    composer,
                    54
                ),
                composer,
                1769472,
                30
            )
        }
        composer.p()
        composer.i()
        if (g_2.P()) {
            g_2.X()
        }
    }
    val endRestartGroup = composer.A()
    // The restart call passes changed or 1. Setting bit 0 makes the skip test fail on the next
    // pass, so that pass always runs the body instead of skipping.
    endRestartGroup?.a({ composerImp, force ->
        TopBar(
            resolvedModifier,
            titleBar,
            resolvedLeading,
            resolvedTrailing,
            titleColor,
            resolvedTrailingClick,
            resolvedSubtitle,
            resolvedLeadingClick,
            composerImp,
            v0_2.a(changed or 1),
            defaultBits
        )
    })
}
