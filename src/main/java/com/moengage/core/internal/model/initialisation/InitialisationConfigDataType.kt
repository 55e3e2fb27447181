/*
 * Eight constants tagging the value type of an initialisation config entry.
 */
package com.moengage.core.internal.model.initialisation

enum class InitialisationConfigDataType {
    STRING, INTEGER, LONG, BOOLEAN, STRING_LIST, STRING_SET, DRAWABLE, COLOR
}
