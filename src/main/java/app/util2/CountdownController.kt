/*
 * Lets code in this package refer to CountDownUtils as CountdownController.
 */
package app.util2

typealias CountdownController = com.dortedex.core.utils.CountDownUtils
