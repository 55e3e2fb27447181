/*
 * A marker interface with no members, used as the type WelreNorViewModel receives.
 */
package com.dortedex.net.features.simReplacement.domain.usecase

interface WelreNorUseCase
