/*
 * An interface with no members, implemented by StampUseCaseImpl.
 */
package com.dortedex.net.features.playground.stamp.domain.usecases

interface StampUseCase
