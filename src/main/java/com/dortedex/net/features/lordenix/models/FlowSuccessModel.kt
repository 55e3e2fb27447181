/*
 * Plain value holder for a button's text, colour and schema string.
 */
package com.dortedex.net.features.lordenix.models

data class FlowSuccessModel(val buttonText: String, val buttonColor: String, val schema: String)
