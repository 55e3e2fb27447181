/*
 * A two-value state, NONE or ACTION, with no fields or behaviour.
 */
package com.dortedex.net.features.quickMenu.models

enum class QuickMenuState { NONE, ACTION }
