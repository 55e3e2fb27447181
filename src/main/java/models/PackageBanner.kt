package models

import com.dortedex.net.features.other.QueryParam

/** A promo banner shown on a package page; the action type and parameter say where a tap leads. */
data class PackageBanner(
    val id: String,
    val title: String,
    val image: String,
    val actionType: String,
    val actionParam: List<QueryParam>
)
