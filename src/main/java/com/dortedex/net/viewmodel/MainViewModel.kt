/*
 * Backs the main screen and tracks the selected page. It mirrors Realm-stored lock state, balance,
 * packages, profile and parent-home data into MutableLiveData as unmanaged copies. Network
 * refreshes go through the home, package, purchase, inbox and lock repositories. One lazily opened
 * default Realm serves every query here and is closed in onCleared.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.dortedex.net.data.Resource
import com.dortedex.net.api.response.balance.BalanceModel
import com.dortedex.net.api.response.inbox.ResponseInbox
import com.dortedex.net.api.response.menubuypackage.MenuModel
import com.dortedex.net.api.response.menubuypackage.ResponseMenu
import com.dortedex.net.api.response.paketnquota.PackageAndQuotaDetailModel
import com.dortedex.net.utils.Logger
import com.dortedex.net.models.LockUnlock
import com.dortedex.net.models.ParentHomeItem
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.repo.HomeRepository
import com.dortedex.net.repo.InboxRepository
import com.dortedex.net.repo.LockUnlockRepository
import com.dortedex.net.repo.PackageRepository
import com.dortedex.net.repo.PurchaseRepository
import com.dortedex.net.repo.RealmListLiveData
import com.dortedex.net.repo.RealmObjectLiveData
import io.realm.Realm
import io.realm.RealmResults

class MainViewModel(application: Application) : AndroidViewModel(application) {

    enum class Page {
        HOME, BUY_PACKAGE, PLAY, NOTIF, OTHER
    }

    /**
     * Opened on first access, on the calling thread; Realm instances are confined to the thread
     * that opened them, so the queries below belong on that thread.
     */
    private val realmLazy = lazy { Realm.getDefaultInstance() }
    val homeRepo = HomeRepository(application)
    val inboxRepo = InboxRepository(application)
    val packageRepo = PackageRepository(application)
    val purchaseRepo = PurchaseRepository(application)
    val lockRepo = LockUnlockRepository(application)

    val page = MutableLiveData<Page>()
    val loading = MutableLiveData<Boolean>()
    val profile = MutableLiveData<ProfileData>()
    val parentHome = MutableLiveData<ParentHomeItem>()
    val balance = MutableLiveData<BalanceModel>()
    val lockUnlock = MutableLiveData<LockUnlock>()
    val packages = MutableLiveData<List<PackageAndQuotaDetailModel>>()

    override fun onCleared() {
        realm.close()
        super.onCleared()
    }

    fun setPage(page: Page) {
        // Skips equal values so observers are not re-notified when the same page is selected
        // again; the log still runs.
        if (this.page.value != page) this.page.value = page
        Logger.log(this.javaClass.simpleName, page.toString())
    }

    fun refreshAll() {
        refreshHome()
        updatePackage()
        setBadgeCount(1)
    }

    fun saveLockUnlock(lock: LockUnlock){
        lockRepo.save(lock)
    }

    fun clearLockUnlock() = lockRepo.clear()

    fun loadLockUnlock(){
        // Watches the stored LockUnlock row and publishes a detached copy each time it changes,
        // skipping null or no-longer-valid objects, since copyFromRealm needs a valid managed
        // object.
        val liveData = RealmObjectLiveData(LockUnlock.query(realm))
        if (!liveData.hasObservers()) {
            liveData.observeForever(object : Observer<LockUnlock?> {
                override fun onChanged(rawLock: LockUnlock?) {
                    rawLock?.takeIf { it.isValid }?.let {
                        // The copy stays readable after realm is closed and can be handed to other
                        // threads.
                        lockUnlock.value = realm.copyFromRealm(it)
                    }
                }
            })
        }
    }

    fun loadBalance() {
        // Same pattern as loadLockUnlock, for the first BalanceModel row.
        val liveData = RealmObjectLiveData(BalanceModel.findFirst(realm))
        if (!liveData.hasObservers()) {
            liveData.observeForever(object : Observer<BalanceModel?> {
                override fun onChanged(rawBalance: BalanceModel?) {
                    rawBalance?.takeIf { it.isValid }?.let {
                        balance.value = realm.copyFromRealm(it)
                    }
                }
            })
        }
    }

    fun refreshHome() {
        homeRepo.refresh()
    }

    /**
     * Clears stored home data before refreshing, unlike refreshHome, which refreshes over what is
     * stored.
     */
    fun reloadHome() {
        homeRepo.clear()
        homeRepo.refresh()
    }

    fun loadPackages(){
        // Each call builds a new async query wrapper; every change to the results replaces
        // packages with a detached list copy.
        val liveData = packagesQuery()
        if (!liveData.hasObservers()) {
            liveData.observeForever(object : Observer<RealmResults<PackageAndQuotaDetailModel>>{
                override fun onChanged(rawPackages: RealmResults<PackageAndQuotaDetailModel>?) {
                    rawPackages?.let {
                        packages.value = realm.copyFromRealm(it)
                    }
                }
            })
        }
    }

    fun updatePackage() {
        Logger.log("CALL updatePaket", "updatePaket")
        packageRepo.update()
    }

    /**
     * Returns a fresh LiveData over an async Realm query; callers observing it get managed results
     * tied to realm's thread.
     */
    fun packagesQuery(): RealmListLiveData<PackageAndQuotaDetailModel> = RealmListLiveData(PackageAndQuotaDetailModel.findAllAsync2(realm))

    fun clearPurchase(){
        purchaseRepo.clear()
    }

    fun getPurchaseResult(): LiveData<Resource> = purchaseRepo.getResult()

    fun getPackageResult(): LiveData<Resource> = packageRepo.getResult()

    fun loadProfile() {
        // Unlike the loaders above, there is no hasObservers check here; each call adds a forever
        // observer that copies valid profile rows into profile.
        RealmObjectLiveData(ProfileData.findFirst(realm)).observeForever(object : Observer<ProfileData> {
            override fun onChanged(rawProfile: ProfileData?) {
                if (rawProfile != null && rawProfile.isValid) {
                    profile.value = realm.copyFromRealm(rawProfile)
                }
            }
        })
    }

    fun loadParentHome(){
        // Same as loadProfile, for the first ParentHomeItem; null or invalid objects leave
        // parentHome unchanged.
        RealmObjectLiveData(ParentHomeItem.queryFirst(realm)).observeForever(object : Observer<ParentHomeItem?> {
            override fun onChanged(rawProfile: ParentHomeItem?) {
                if (rawProfile != null && rawProfile.isValid) {
                    parentHome.value = realm.copyFromRealm(rawProfile)
                }
            }
        })
    }

    fun allMenuQuery(): RealmListLiveData<ResponseMenu> = RealmListLiveData(ResponseMenu.findAllResponseMenusAsync(realm))
    fun menuQuery(group: String): RealmListLiveData<MenuModel> = RealmListLiveData(ResponseMenu.findMenusByGroupAsync(realm, group))
    /**
     * load() blocks until the async query completes, so this returns a synchronous list, but its
     * elements are still managed Realm objects.
     */
    fun getMenu(group: String): List<MenuModel> = ResponseMenu.findMenusByGroupAsync(realm, group).apply { load() }.toList()

    fun setBadgeCount(count: Int) {
        inboxRepo.setBadgeCount(count.toString())
    }

    fun inboxQuery(): RealmListLiveData<ResponseInbox> = RealmListLiveData(ResponseInbox.queryAllAsync(realm))

    /**
     * All Realm access goes through this getter, which opens the lazy instance on first use.
     */
    val realm: Realm
        get() = realmLazy.value
}
