package com.dortedex.net.core

/** A use case whose API service is [repository]; it reports through [BaseUseCase.handleApi]. */
open class ApiUseCase<R>(repository: R) : BaseUseCase<R>(repository)
