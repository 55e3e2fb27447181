package models

/** A balance-dialog menu entry; icon is a drawable's name. */
data class BalanceMenuItem(val icon: String, val label: String?)
