package com.dortedex.net.core

/** A use case of the BYOP add-on and top-up flows; same contract as [BaseUseCase]. */
open class BaseUseCase2<R>(repository: R) : BaseUseCase<R>(repository) {
    interface ApiCallback : BaseUseCase.ApiCallback
}
