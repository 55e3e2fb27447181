package com.dortedex.net.features.payment.helpers

import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.model.payment.InterruptDialogModel
import pdp.PackageDetailUiModel

/** The interrupt dialog is shown only when it has a title or a description. */
fun InterruptDialogModel.isShowDialog(): Boolean = title.isNotBlank() || description.isNotBlank()

/** The auto-repurchase menu is shown once the package's detail has loaded. */
fun PackageDetailUiModel?.isShowAutoRepurchaseMenu(): Boolean = this != null

fun ImageView.setLefImageDrawableFromResource(@DrawableRes res: Int) = setImageResource(res)

/** "#RRGGBB" or "RRGGBB" as a colour int; an unreadable value gives transparent. */
fun String.toColorHex(): Int = runCatching { Color.parseColor(if (startsWith("#")) this else "#$this") }.getOrDefault(Color.TRANSPARENT)
