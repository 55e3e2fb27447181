/*
 * Immutable record of call-site data: flags, optional names, parameters, source locations and a
 * raw string.
 */
package app.inspect

class CallSiteInfo(
    val isCall: Boolean,
    val isInline: Boolean,
    val functionName: String?,
    val sourceFile: String?,
    val parameters: List<ParameterInfo>,
    val packageHash: String?,
    val locations: List<SourceLocation>,
    val rawData: String,
)
