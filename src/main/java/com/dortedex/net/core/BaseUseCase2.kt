package com.dortedex.net.core

/** A use case of the BYOP add-on, game token and top-up flows; same contract as [BaseUseCase]. */
open class BaseUseCase2<R> : BaseUseCase<R>() {

    interface ApiCallback : BaseUseCase.ApiCallback
}
