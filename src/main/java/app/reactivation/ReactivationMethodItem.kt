/*
 * One reactivation option: image resource, texts, method, coming-soon flag and an optional URL.
 */
package app.reactivation

import com.dortedex.net.features.reactivations.helpers.ReactivationMethod

data class ReactivationMethodItem(
    val image: Int,
    val title: String,
    val desc: String,
    val method: ReactivationMethod,
    val isComingSoon: Boolean,
    val url: String = ""
)
