/*
 * Keeps one implementation per ResourceProxy interface in a shared concurrent map keyed by
 * interface class. An entry is either a ready object or a LazyGetter; the first get of a lazy
 * entry runs it under the map lock and stores its non-null result in place of the getter.
 */
package com.iap.android.container.resource.proxy

import java.util.concurrent.ConcurrentHashMap

object ResourceProxyManager {

    interface LazyGetter<T> {
        fun get(): T
    }

    @JvmField
    val sProxyMap: MutableMap<Class<*>, Any> = ConcurrentHashMap()

    /**
     * Plain instances return without locking. A missing or lazy entry is read again under the
     * lock, so two callers do not both run one factory. A null result leaves the getter stored, so
     * the next get calls it again.
     */
    private fun <T : Any> getInternal(proxyClazz: Class<T>): T? {
        val holder = sProxyMap[proxyClazz]
        when {
            holder == null -> Unit
            holder !is LazyGetter<*> -> {
                @Suppress("UNCHECKED_CAST") // checked at setInternal
                return holder as T
            }
        }
        // 防止并发操作
        return synchronized(sProxyMap) {
            when (val holder2 = sProxyMap[proxyClazz] ?: sProxyMap[proxyClazz]) {
                is LazyGetter<*> -> holder2.get()?.apply { sProxyMap[proxyClazz] = this }
                else -> holder2
            }
        } as T?
    }


    /**
     * LazyGetter<T> && T should instanceOf setClass
     * proxyImpl: null then call remove the impl
     */
    private fun setInternal(proxyClazz: Class<*>?, proxyImpl: Any?) {
        // A null class does nothing and a null implementation removes the entry. Otherwise the
        // class must be an interface assignable to ResourceProxy, and the value an instance of it
        // or a LazyGetter, or IllegalArgumentException is thrown.
        @Suppress("NAME_SHADOWING") val proxyClazz = proxyClazz ?: return
        when {
            proxyImpl == null -> sProxyMap.remove(proxyClazz)
            !proxyClazz.isInterface -> throw IllegalArgumentException("set proxy class must a Interface: $proxyClazz")
            !ResourceProxy::class.java.isAssignableFrom(proxyClazz) -> throw IllegalArgumentException("set proxy class must a ResourceProxy: $proxyClazz")
            !proxyClazz.isInstance(proxyImpl) && proxyImpl !is LazyGetter<*> -> throw IllegalArgumentException("${proxyImpl.javaClass.simpleName} is not instance of ${proxyClazz.simpleName} and not instance of LazyGetter")
            // 防止并发操作
            else -> synchronized(sProxyMap) { sProxyMap[proxyClazz] = proxyImpl }
        }
    }

    fun <T : Any> get(proxyClazz: Class<T>): T? = getInternal(proxyClazz)

    /**
     * Class<in T> lets an implementation be registered under any interface it implements.
     */
    fun <T : Any> set(proxyClazz: Class<in T>, proxyImpl: T?) = setInternal(proxyClazz, proxyImpl)

    fun <T : Any> setLazy(proxyClazz: Class<T>, proxyImpl: LazyGetter<T>?) = setInternal(proxyClazz, proxyImpl)
}
