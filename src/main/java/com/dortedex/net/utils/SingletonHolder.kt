package com.dortedex.net.utils

/** Makes one instance from the first argument given, then hands out that one. */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) { instance ?: creator(arg).also { instance = it } }
}
