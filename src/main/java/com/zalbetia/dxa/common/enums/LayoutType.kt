/*
 * Layout container kinds with no stored string, plus OTHER as the remaining case.
 */
package com.zalbetia.dxa.common.enums

enum class LayoutType { RELATIVE, LINEAR, TABLE, FRAME, GRID, OTHER }
