package model

/** An unpaid bill of the number; the payment page reads only whether there is one. */
class DebtInfo
