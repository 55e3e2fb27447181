/*
 * Two FAQ kinds as plain enum constants with no fields.
 */
package com.dortedex.net.features.help.model

enum class FaqType { MAYA, FIVE_G }
