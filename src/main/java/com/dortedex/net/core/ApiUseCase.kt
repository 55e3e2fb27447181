package com.dortedex.net.core

/** A use case whose API service is [source]; it reports through [BaseUseCase.handleApi]. */
open class ApiUseCase<R>(source: R) : BaseUseCase<R>(source)
