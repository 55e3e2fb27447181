/*
 * Shows the package label, the package and the target on the confirmation screen. Each setter
 * copies its string into the matching text view and does nothing else.
 */
package com.dortedex.net.payment.customviews.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.net.databinding.PackageInfoBinding

class PackageInfoCV(context : Context, attrs : AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = PackageInfoBinding.inflate(LayoutInflater.from(context), this)

    fun setLabelPackage(label : String) {
        binding.labelPackageTv.text = label
    }

    fun setPackage(packageInfo : String) {
        binding.packageTv.text = packageInfo
    }

    fun setTarget(target : String) {
        binding.targetTv.text = target
    }
}
