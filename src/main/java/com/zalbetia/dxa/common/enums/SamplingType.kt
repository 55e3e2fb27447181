/*
 * Sampling kinds; unlike SamplingMethod, these carry no numeric value.
 */
package com.zalbetia.dxa.common.enums

enum class SamplingType { EXPERIENCE, ANALYSIS, ANALYSIS_SCREEN, REPLAY }
