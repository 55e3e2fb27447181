/*
 * Renders add-on rows in one of two modes, chosen per adapter by fromFragment. In "ADD_ON" and
 * "ADD_ON_BOOSTR" mode, each Addon row shows its description and a grid chooser of quota options.
 * In "BYOP_FRAGMENT" mode, each AddOnCategory row shows its summed prices and its app or package
 * details. Confirming a quota option sends a firebaseHelper event for its category, records its
 * volume in MB in a Consta field picked by the row's name, appends the choice to the JSON list
 * held in prefs, flags the previous back stack entry and navigates back. Descriptions mentioning
 * "aplikasi" are parsed into app names, matched to icons and shown in QuotaAccessBottomSheet.
 */
package com.dortedex.net.ui.homePage.byop.adapters

import adapters.PackageDetailAdapter
import com.dortedex.net.ui.homePage.byop.adapters.QuotaOptionsAdapter
import byopmodels.AddOnAppItem
import byopmodels.AddOnCategory
import byopmodels.AddOnPackage
import byopmodels.Addon
import byopmodels.PackageItem
import viewutils.ViewVisibilityHelper
import android.app.Activity
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.QuotaAccessBottomSheet
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortedex.net.databinding.AddOnItemBinding

/**
 * addOnList must hold Addon items when fromFragment is an ADD_ON mode and AddOnCategory items when
 * it is "BYOP_FRAGMENT", because onBindViewHolder casts each element by view type and a mismatch
 * throws ClassCastException. onClick receives the bound AddOnCategory when its change button is
 * tapped in package mode.
 */
class AddOnAdapter(
    private var addOnList: List<Any>,
    val fromFragment: String,
    val childFragmentManager: FragmentManager,
    val prefs: SharedPreferencesHelper,
    private val activity: Activity,
    private val firebaseHelper: FirebaseHelper,
    val userId: String,
    private val onClick: (AddOnCategory) -> Unit
): RecyclerView.Adapter<AddOnAdapter.ViewHolder>() {

    /**
     * Picks the firebaseHelper method by comparing quotaCategory (the package serviceType) with
     * the AddOnTypeConstants values; a category matching none of them sends nothing, since the
     * when has no else branch. Every branch passes the same two Consta values along with the
     * package name, volume, type and serviceId.
     */
    private fun dispatchAddOn(
        quotaName: String,
        quotaValue: String,
        quotaCategory: String,
        quotaRegId: String,
        quotaCategoryName: String
    ) {
        when (quotaCategory) {
            AddOnTypeConstants.single -> firebaseHelper.dispatchSingle(activity, quotaCategoryName, Consta.kuota_masa_aktif, Consta.kuota_utama_gb, quotaName, quotaValue, quotaCategory, quotaRegId)
            AddOnTypeConstants.tambahan -> firebaseHelper.dispatchTambahan(activity, quotaCategoryName, Consta.kuota_masa_aktif, Consta.kuota_utama_gb, quotaName, quotaValue, quotaCategory, quotaRegId)
            AddOnTypeConstants.chat -> firebaseHelper.dispatchChat(activity, quotaCategoryName, Consta.kuota_masa_aktif, Consta.kuota_utama_gb, quotaName, quotaValue, quotaCategory, quotaRegId)
            AddOnTypeConstants.game -> firebaseHelper.dispatchGame(activity, quotaCategoryName, Consta.kuota_masa_aktif, Consta.kuota_utama_gb, quotaName, quotaValue, quotaCategory, quotaRegId)
            AddOnTypeConstants.komik -> firebaseHelper.dispatchKomik(activity, quotaCategoryName, Consta.kuota_masa_aktif, Consta.kuota_utama_gb, quotaName, quotaValue, quotaCategory, quotaRegId)
            AddOnTypeConstants.video -> firebaseHelper.dispatchVideo(activity, quotaCategoryName, Consta.kuota_masa_aktif, Consta.kuota_utama_gb, quotaName, quotaValue, quotaCategory, quotaRegId)
            AddOnTypeConstants.malam -> firebaseHelper.dispatchMalam(activity, quotaCategoryName, Consta.kuota_masa_aktif, Consta.kuota_utama_gb, quotaName, quotaValue, quotaCategory, quotaRegId)
            AddOnTypeConstants.conference -> firebaseHelper.dispatchConference(activity, quotaCategoryName, Consta.kuota_masa_aktif, Consta.kuota_utama_gb, quotaName, quotaValue, quotaCategory, quotaRegId)
        }
    }

    inner class ViewHolder(
        private val binding: AddOnItemBinding
    ): RecyclerView.ViewHolder(binding.root) {
        /**
         * These four are captured when the holder is created, before any bind changes the views,
         * so a recycled holder last bound to an added item can be returned to the normal look
         * instead of keeping the "semi" colors and added background.
         */
        private val defaultAddOnBackground = binding.layoutAddOn.background
        private val defaultNameColors = binding.txtNameAddOn.textColors
        private val defaultButtonColors = binding.btnChangeDialog.textColors
        private val defaultDescColors = binding.txtDescAddOn.textColors

        /**
         * Handles ADD_ON mode: loads the icon, fills the description and name, and wires the
         * buttons according to whether the add-on is already added.
         */
        fun bind(dataItem: Addon) = with(binding) {
            Glide
                .with(binding.root.context)
                .load(dataItem.icon)
                .placeholder(R.drawable.img_placeholder_image)
                .into(binding.imgAddOn)
            var listAppName: MutableList<String> = mutableListOf()
            dataItem.listAppName.map {
                listAppName.add(it.appName)
            }
            ViewVisibilityHelper.show(binding.linMainAddOn)
            ViewVisibilityHelper.show(binding.txtDescAddOn)
            // Only descriptions containing "aplikasi" (any case) become clickable and open the app
            // list; any other description is shown as plain text.
            if (dataItem.desc.contains("aplikasi", ignoreCase = true)) {
                binding.txtDescAddOn.text = HtmlCompat.fromHtml(
                    binding.root.context.getString(R.string.aplikasi_detail_below, dataItem.desc), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val ss = SpannableString(binding.txtDescAddOn.text)
                // Shrinks the last 11 characters of the rendered HTML to 75% size, which assumes
                // the formatted string is at least 11 characters long; a shorter result gives a
                // negative start, and setSpan throws IndexOutOfBoundsException.
                ss.setSpan(RelativeSizeSpan(0.75f), ss.length - 11, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.txtDescAddOn.text = ss
                binding.txtDescAddOn.setOnClickListener {
                    showAddOnInfo(dataItem, this@AddOnAdapter, it)
                }

            } else {
                binding.txtDescAddOn.text = dataItem.desc
                // The listener is cleared because a recycled holder may still hold the info
                // listener from an earlier "aplikasi" item.
                binding.txtDescAddOn.setOnClickListener(null)
            }
            binding.txtNameAddOn.text = dataItem.name
            binding.btnChangeDialog.text = binding.root.context.getString(R.string.str_byop_select_quota)

            // An item not yet added gets the default colors and an active chooser button. An added
            // item loses the chooser listener, is tinted "semi", and its description click is
            // replaced with noOp so an earlier info listener cannot fire.
            if (!dataItem.isAdded) {
                binding.layoutAddOn.background = defaultAddOnBackground
                binding.txtNameAddOn.setTextColor(defaultNameColors)
                binding.btnChangeDialog.setTextColor(defaultButtonColors)
                binding.txtDescAddOn.setTextColor(defaultDescColors)
                binding.btnChangeDialog.setOnClickListener { btnView ->
                    bindQuotaChooser(binding, dataItem, this@AddOnAdapter, this@ViewHolder, btnView)
                }
            } else {
                binding.btnChangeDialog.setOnClickListener(null)
                binding.layoutAddOn.setBackgroundResource(R.drawable.bg_field_added_byop)
                binding.txtNameAddOn.setTextColor(ContextCompat.getColor(binding.root.context, R.color.semi))
                binding.btnChangeDialog.setTextColor(ContextCompat.getColor(binding.root.context, R.color.semi))
                binding.txtDescAddOn.setTextColor(ContextCompat.getColor(binding.root.context, R.color.semi))
                binding.txtDescAddOn.setOnClickListener {
                    noOp(it)
                }
            }
        }

        /**
         * Handles BYOP_FRAGMENT mode; onBindViewHolder passes "BYOP" as fromScreen, so the ADD_ON
         * check in onPackageSelected does not match on that path.
         */
        fun bindPackage(packageAddOnSelected: AddOnCategory, fromScreen: String) = with(binding) {
            ViewVisibilityHelper.hide(binding.linChooseQuota)
            binding.txtNameAddOn.text = packageAddOnSelected.name
            ViewVisibilityHelper.show(binding.linDetailAddOnSelected)

            var hargaDiskon = 0
            var hargaNormal = 0
            packageAddOnSelected.listPackages.map {
                // The conditional adds priceDisc in both cases, since the two prices are equal
                // when price is chosen. Example: packages (price 10000, priceDisc 8000) and (5000,
                // 5000) give hargaDiskon 13000 and hargaNormal 15000, so 13000 is shown and a
                // struck-through 15000 is shown beside it.
                hargaDiskon += if (it.price == it.priceDisc) it.price else it.priceDisc
                hargaNormal += it.price
            }
            binding.txtPrice.text = Utils.formatRupiahPrefixed(hargaDiskon.toString())
            // txtPriceNormal is shown only when the prices differ; otherwise it is hidden.
            if (hargaDiskon != hargaNormal) {
                binding.txtPriceNormal.visibility = View.VISIBLE
                binding.txtPriceNormal.text = Utils.formatRupiahPrefixed(hargaNormal.toString())
                binding.txtPriceNormal.paintFlags = binding.txtPriceNormal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.txtPriceNormal.visibility = View.GONE
            }

            // The branch depends only on the first package's serviceType containing "single" or
            // "tambahan" (any case); first() throws NoSuchElementException when listPackages is
            // empty.
            if (packageAddOnSelected.listPackages.first().serviceType.contains("single", true) ||
                packageAddOnSelected.listPackages.first().serviceType.contains("tambahan", true)
            ) {
                binding.txtAppTitle.text = "${packageAddOnSelected.listPackages.size} Kuota Aplikasi"
                ViewVisibilityHelper.hide(binding.linAllApp)
                ViewVisibilityHelper.show(binding.rvDetailApp)
                // In this branch icon is treated as the name of a drawable resource and resolved
                // with getIdentifier. The other branch passes icon to Glide as given.
                Glide
                    .with(binding.root.context)
                    .load(binding.root.context.resources.getIdentifier(packageAddOnSelected.icon, "drawable", binding.root.context.packageName))
                    .placeholder(R.drawable.img_placeholder_image)
                    .into(binding.imgAddOn)
                binding.rvDetailApp.apply {
                    layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
                    adapter = PackageDetailAdapter(packageAddOnSelected.listPackages)
                }
            } else {
                var listAppName: MutableList<String> = mutableListOf()
                val listApp = mutableListOf<AddOnAppItem>()
                listApp.addAll(packageAddOnSelected.listPackages.first().listApp)
                listApp.map {
                    listAppName.add(it.appName)
                }
                Glide
                    .with(binding.root.context)
                    .load(packageAddOnSelected.icon)
                    .placeholder(R.drawable.img_placeholder_image)
                    .into(binding.imgAddOn)

                ViewVisibilityHelper.show(binding.linAllApp)
                ViewVisibilityHelper.hide(binding.rvDetailApp)

                binding.txtAppTitle.text = binding.root.context.getString(R.string.str_byop_aplikasi_sosmed)
                binding.txtVolume.text = packageAddOnSelected.listPackages.first().volume

                // Parses the description by removing Consta.AKSES_APLIKASI, turning each
                // Consta.dan into Consta.delimComma, and splitting on Consta.delimComma to get one
                // app name per part.
                if (packageAddOnSelected.desc.contains("aplikasi", ignoreCase = true)) {
                    val aplikasiText = packageAddOnSelected.desc
                        .replace(Consta.AKSES_APLIKASI, "")
                        .replace(Consta.dan, Consta.delimComma)
                    val aplikasi = aplikasiText
                        .split(Consta.delimComma)
                        .toMutableList()

                    val apps: MutableList<AddOnAppItem> = mutableListOf()
                    aplikasi.mapTo(apps) { AddOnAppItem(appName = it) }
                    // For each parsed name, copies appIcon from any entry of the first package's
                    // listApp whose appName matches ignoring case; names with no match keep the
                    // default icon of AddOnAppItem.
                    apps.map { appReq ->
                        packageAddOnSelected.listPackages.first().listApp.map { appResp ->
                            if (appResp.appName.equals(appReq.appName, ignoreCase = true)) appReq.appIcon = appResp.appIcon
                        }
                    }
                    // Overwrites the model's app list with the parsed one, so apps that are not
                    // named in the description are dropped. A later rebind matches against this
                    // replaced list, and showPackageInfo serializes it.
                    packageAddOnSelected.listPackages.first().listApp = apps
                    binding.txtDescPackage.text = HtmlCompat.fromHtml(
                        binding.root.context.getString(R.string.aplikasi_detail_below, aplikasiText), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    val ss = SpannableString(binding.txtDescPackage.text)
                    ss.setSpan(RelativeSizeSpan(0.75f), ss.length - 11, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.txtDescPackage.text = ss

                    binding.txtDescPackage.setOnClickListener {
                        showPackageInfo(packageAddOnSelected, this@AddOnAdapter, it)
                    }
                } else {
                    binding.txtDescPackage.text = packageAddOnSelected.desc
                }
            }

            // In package mode the change button hands the category to the adapter's onClick via
            // onPackageSelected.
            binding.btnChangeDialog.setOnClickListener { btnView ->
                onPackageSelected(this@AddOnAdapter, packageAddOnSelected, fromScreen, binding, btnView)
            }

        }

        /**
         * Parses the description the same way bindPackage does, then replaces dataItem.listAppName
         * with the parsed list. Opening this sheet before confirming a quota therefore changes the
         * listApp that selectQuotaOption later saves.
         */
        private fun showAddOnInfo(
            dataItem: Addon,
            adapter: AddOnAdapter,
            view: View
        ) {
            val aplikasi = dataItem.desc
                .replace(Consta.AKSES_APLIKASI, "")
                .replace(Consta.dan, Consta.delimComma)
                .split(Consta.delimComma)
                .toMutableList()
            val gson = Gson()
            val apps: MutableList<AddOnAppItem> = mutableListOf()
            aplikasi.mapTo(apps) { AddOnAppItem(appName = it) }
            apps.map { appReq ->
                dataItem.listAppName.map { appResp ->
                    if (appResp.appName.equals(appReq.appName, ignoreCase = true)) appReq.appIcon = appResp.appIcon
                }
            }
            dataItem.listAppName = apps
            val bottomSheetDialog = QuotaAccessBottomSheet.newInstance(
                gson.toJson(dataItem.listAppName),
                dataItem.name,
                dataItem.icon,
                fromScreen = "ADD_ON"
            )
            bottomSheetDialog.show(adapter.childFragmentManager, "bottom_sheet_info")
        }

        /**
         * Opens the chooser panel with the add-on's packages in a 4-column grid. Picking an option
         * swaps the change button for the cancel button and rebinds the confirm button to the most
         * recently picked item.
         */
        private fun bindQuotaChooser(
            thisWith: AddOnItemBinding,
            dataItem: Addon,
            adapter: AddOnAdapter,
            thisHolder: ViewHolder,
            view: View
        ) {
            ViewVisibilityHelper.show(thisWith.linChooseQuota)
            // Confirm starts disabled each time the chooser opens, so a listener left over from an
            // earlier pick cannot fire until a new option is chosen.
            thisWith.btnConfirmQuota.isEnabled = false
            val quotaListAdapter = QuotaOptionsAdapter(
                null,
                2,
                dataItem.listPackages,
                fromFragment = adapter.fromFragment
            ) { addedItem, position, packageItems ->
                ViewVisibilityHelper.hide(thisWith.btnChangeDialog)
                ViewVisibilityHelper.show(thisWith.btnCancelDialog)
                val addOnSelected: PackageItem = addedItem as PackageItem
                thisWith.btnConfirmQuota.setOnClickListener { optView ->
                    selectQuotaOption(addOnSelected, dataItem, adapter, thisWith, thisHolder, optView)
                }
                thisWith.btnConfirmQuota.isEnabled = true
            }
            thisWith.rvQuotaOptions.apply {
                layoutManager = GridLayoutManager(thisWith.rvQuotaOptions.context,4)
                this.adapter = quotaListAdapter
            }
            thisWith.btnCloseQuota.setOnClickListener { closeView ->
                hideQuotaChooser(thisWith, closeView)
            }
            thisWith.btnCancelDialog.setOnClickListener { batalView ->
                resetQuotaChooser(thisWith, batalView)
            }
        }

        /**
         * Records the confirmed option and leaves the screen. The steps run in order: analytics
         * dispatch, Consta volume, prefs append, then navigation.
         */
        private fun selectQuotaOption(
            addOnSelected: PackageItem,
            dataItem: Addon,
            adapter: AddOnAdapter,
            thisWith: AddOnItemBinding,
            thisHolder: ViewHolder,
            view: View
        ) {
            // Wraps the chosen PackageItem as an AddOnPackage and attaches the add-on's current
            // app list, which showAddOnInfo may already have replaced with the parsed list.
            val list = AddOnPackage(
                serviceId = addOnSelected.serviceId,
                name = addOnSelected.name,
                price = addOnSelected.price,
                priceDisc = addOnSelected.priceDisc,
                serviceType = addOnSelected.serviceType,
                volume = addOnSelected.volume,
                desc = addOnSelected.desc,
                exp = addOnSelected.exp,
                validity = addOnSelected.validity,
                listApp = dataItem.listAppName
            )

            adapter.dispatchAddOn(addOnSelected.name, addOnSelected.volume, addOnSelected.serviceType, addOnSelected.serviceId, dataItem.name)

            // Keyed on the displayed name, which bind sets from dataItem.name; a name outside
            // these seven leaves every Consta field unchanged. Utils.convertToMb converts the
            // chosen volume before it is stored.
            when(thisWith.txtNameAddOn.text.toString()) {
                "Chat" -> Consta.kuotaTambahanChat = Utils.convertToMb(addOnSelected.volume)
                "Game" -> Consta.kuotaTambahanGame = Utils.convertToMb(addOnSelected.volume)
                "Sosmed" -> Consta.kuotaTambahanSosmed = Utils.convertToMb(addOnSelected.volume)
                "Video" -> Consta.kuotaTambahanVideo = Utils.convertToMb(addOnSelected.volume)
                "Komik" -> Consta.kuotaTambahanKomik = Utils.convertToMb(addOnSelected.volume)
                "Malam" -> Consta.kuotaTambahanMalam = Utils.convertToMb(addOnSelected.volume)
                "Conference" -> Consta.kuotaTambahanConference = Utils.convertToMb(addOnSelected.volume)
            }
            // The saved category carries only the chosen package in its package list, together
            // with the full list of available packages.
            val x = AddOnCategory(dataItem.name, dataItem.icon, dataItem.desc, mutableListOf(list), dataItem.listPackages)
            // Read-modify-write of the JSON list in prefs: a missing or empty value starts a new
            // one-item list. Otherwise the stored list is parsed and x is appended with no check
            // for an entry of the same category, so confirming the same add-on twice stores two
            // entries.
            val currentSelectedList = adapter.prefs.getAddOnPackage() ?: ""
            val listAddedPackage: MutableList<AddOnCategory> = mutableListOf()
            if (currentSelectedList.isNotEmpty()) {
                val listType = object : TypeToken<List<AddOnCategory>?>() {}.type
                listAddedPackage.addAll(Gson().fromJson<List<AddOnCategory>>(currentSelectedList, listType))
                listAddedPackage.add(x)
            } else {
                listAddedPackage.addAll(listOf(x))
            }
            adapter.prefs.setAddOnPackage(Gson().toJson(listAddedPackage))
            // The "add_on_selected" key is set on the previous entry before popBackStack, because
            // once the stack is popped that entry is no longer the previous one.
            thisHolder.binding.root.findNavController().previousBackStackEntry?.savedStateHandle?.set("add_on_selected", "")
            thisHolder.binding.root.findNavController().popBackStack()
        }

        /**
         * Close only hides the panel and leaves the change and cancel buttons as the last pick set
         * them; resetQuotaChooser below also restores the change button and hides cancel.
         */
        private fun hideQuotaChooser(
            thisWith: AddOnItemBinding,
            view: View
        ) {
            ViewVisibilityHelper.hide(thisWith.linChooseQuota)
        }

        private fun resetQuotaChooser(
            thisWith: AddOnItemBinding,
            view: View
        ) {
            ViewVisibilityHelper.hide(thisWith.linChooseQuota)
            ViewVisibilityHelper.show(thisWith.btnChangeDialog)
            ViewVisibilityHelper.hide(thisWith.btnCancelDialog)
        }

        /**
         * Used as the description listener for added items so that tapping them does nothing.
         */
        private fun noOp(unused: View) { /* no-op */ }

        /**
         * Shows the first package's listApp, which bindPackage replaced with the parsed and
         * icon-matched list before it attached this listener.
         */
        private fun showPackageInfo(
            packageAddOnSelected: AddOnCategory,
            adapter: AddOnAdapter,
            view: View
        ) {
            val gson = Gson()
            val bottomSheetDialog = QuotaAccessBottomSheet.newInstance(
                gson.toJson(packageAddOnSelected.listPackages.first().listApp),
                packageAddOnSelected.name,
                packageAddOnSelected.icon,
                fromScreen = "BYOP_FRAGMENT"
            )
            bottomSheetDialog.show(adapter.childFragmentManager, "bottom_sheet_info")
        }

        /**
         * onClick runs first; the chooser panel is then shown only when fromScreen is one of the
         * two ADD_ON values.
         */
        private fun onPackageSelected(
            adapter: AddOnAdapter,
            packageAddOnSelected: AddOnCategory,
            fromScreen: String,
            thisWith: AddOnItemBinding,
            view: View
        ) {
            adapter.onClick.invoke(packageAddOnSelected)
            if (fromScreen == "ADD_ON" || fromScreen == "ADD_ON_BOOSTR") {
                ViewVisibilityHelper.show(thisWith.linChooseQuota)
            }
        }
    }

    override fun getItemCount(): Int {
        return addOnList.size
    }
    /**
     * Every position gets the same view type, decided by fromFragment alone; any other value
     * throws IllegalArgumentException as soon as the RecyclerView asks for a type.
     */
    override fun getItemViewType(position: Int): Int = when (fromFragment) {
        "BYOP_FRAGMENT" -> 1
        "ADD_ON" -> 0
        "ADD_ON_BOOSTR" -> 0
        else -> throw IllegalArgumentException("Invalid type of data $position")
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Type 0 binds an Addon row and type 1 binds an AddOnCategory row; the cast follows the
        // mode, not the element's actual class.
        when(holder.itemViewType) {
            0 -> {
                val dataItem: Addon = addOnList[position] as Addon
                holder.bind(dataItem)
            }
            1 -> {
                val x = addOnList[position] as AddOnCategory
                holder.bindPackage(x, "BYOP")
            }
            else -> throw IllegalArgumentException("Undefined view type")
        }
    }
    /**
     * Both modes inflate the same layout, and each bind function shows or hides its own sections
     * of it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AddOnItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    companion object
}
