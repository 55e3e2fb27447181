// Stand-in for com.vicpin.krealmextensions.RealmConfigStore (KRealmExtensions, not served): the Realm
// configuration registered for a model class, if any.
package com.vicpin.krealmextensions

import io.realm.RealmConfiguration
import io.realm.RealmModel

object RealmConfigStore {
    private val configurations = java.util.concurrent.ConcurrentHashMap<Class<out RealmModel>, RealmConfiguration>()

    @JvmStatic
    fun <T : RealmModel> init(modelClass: Class<T>, configuration: RealmConfiguration) {
        configurations[modelClass] = configuration
    }

    @JvmStatic
    fun <T : RealmModel> fetchConfiguration(modelClass: Class<T>): RealmConfiguration? = configurations[modelClass]
}
