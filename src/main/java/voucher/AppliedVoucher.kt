package voucher

/** The voucher the back end confirmed as applied to the current purchase. */
class AppliedVoucher
