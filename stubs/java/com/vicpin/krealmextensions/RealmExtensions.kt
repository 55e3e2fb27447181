// Stand-in for KRealmExtensions' extension functions (com.vicpin.krealmextensions, not served): query, save
// and delete a model through the Realm registered for its class, else the default Realm.
package com.vicpin.krealmextensions

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import io.realm.RealmQuery

private fun realmFor(modelClass: Class<*>): Realm {
    @Suppress("UNCHECKED_CAST")
    val config = RealmConfigStore.fetchConfiguration(modelClass as Class<RealmModel>)
    return if (config != null) Realm.getInstance(config) else Realm.getDefaultInstance()
}

fun RealmConfiguration.realm(): Realm = Realm.getInstance(this)

/** Runs [action] in one transaction on this Realm, then closes it. */
fun Realm.transaction(action: (Realm) -> Unit) {
    use { realm -> realm.executeTransaction { action(it) } }
}

/** Runs [action] in one transaction on the default Realm. */
fun transaction(action: (Realm) -> Unit) = Realm.getDefaultInstance().transaction(action)

/** Runs [transaction] in one transaction on the default Realm. */
fun executeTransaction(transaction: (Realm) -> Unit) {
    Realm.getDefaultInstance().transaction(transaction)
}

/** The first stored object of this model's class, copied out of Realm. */
fun <T : RealmModel> T.queryFirst(): T? = queryFirst { }

fun <T : RealmModel> T.queryFirst(query: (RealmQuery<T>) -> Unit): T? = realmFor(javaClass).use { realm ->
    realm.where(javaClass).also(query).findFirst()?.let { realm.copyFromRealm(it) }
}

/** Stores this object, replacing the one with the same primary key if the class has one. */
fun <T : RealmModel> T.save() {
    realmFor(javaClass).transaction { realm ->
        if (realm.schema.get(javaClass.simpleName)?.hasPrimaryKey() == true) realm.copyToRealmOrUpdate(this)
        else realm.copyToRealm(this)
    }
}

/** Deletes every stored object of this model's class. */
fun <T : RealmModel> T.deleteAll() {
    realmFor(javaClass).transaction { realm -> realm.where(javaClass).findAll().deleteAllFromRealm() }
}
