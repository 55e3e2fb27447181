/*
 * Holds the same terms dialog fields as PackageDialogTnC, but non-nullable and without defaults.
 */
package payment.model

data class PackageDialogTnCModel(
	val isShowTnc: Boolean,
	val tncType: String,
)
