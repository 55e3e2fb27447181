/*
 * Records how users interact with forms on tracked screens and saves the results as collection
 * records. When a tracked screen is shown, trackForm scans the visible views of the current
 * activity, registers each one as a form element and a field view, and attaches listeners.
 * sendFormSubmission and sendFormError mark fields as submitted or failed, then queue a background
 * save of the form meta, form view, field views and errors for the latest screen. All per-screen
 * state lives in maps keyed by screen name, so startTracking must run before trackForm, and
 * trackForm before any submission, for those maps to have entries. unTrackForm detaches the
 * listeners and clears every map entry for the screen.
 */
package com.zalbetia.dxa.core.features

import android.content.res.Resources
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar

import androidx.core.view.descendants

import com.zalbetia.dxa.common.entity.DXACollectionFieldView
import com.zalbetia.dxa.common.entity.DXACollectionFieldViewError
import com.zalbetia.dxa.common.entity.DXACollectionFormMeta
import com.zalbetia.dxa.common.entity.DXACollectionFormView
import com.zalbetia.dxa.common.entity.DXACollectionFormViewError
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.entity.FieldViewError
import com.zalbetia.dxa.common.entity.FormElement
import com.zalbetia.dxa.common.entity.FormMeta
import com.zalbetia.dxa.common.entity.FormView
import com.zalbetia.dxa.common.entity.FormViewError
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.FormElementType
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.extensions.hasFormElementType
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.form.BaseFormElement
import com.zalbetia.dxa.core.form.FormCheckboxElement
import com.zalbetia.dxa.core.form.FormEditTextElement
import com.zalbetia.dxa.core.form.FormRadioButtonElement
import com.zalbetia.dxa.core.form.FormSeekBarElement
import com.zalbetia.dxa.core.form.FormSwitchElement
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every public entry point first checks customer consent and screen consent; nothing is recorded
 * when either check fails.
 */
internal class FeatureFormAnalytics(
    private val coreSdk: DXASdkCore,
    private val sdkSession: CoroutineScope,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val validateScreenConsents: ValidateScreenConsents,
    private val collectionRepository: CollectionRepository
) {
    /**
     * Holds one FormView per screen, created in addForm; submitForm sets its su and igEr flags to
     * 1.
     */
    private val formViewMap: MutableMap<String, FormView> = mutableMapOf()
    /**
     * The presence of a key here decides whether addForm builds a new form or rescans an existing
     * one.
     */
    private val formMetaMap: MutableMap<String, FormMeta> = mutableMapOf()
    /**
     * Lists are replaced with plus rather than mutated, so each append stores a new list.
     */
    private val fieldViewMap: MutableMap<String, List<FieldView>> = mutableMapOf()
    /**
     * Holds at most one form-level error per screen, created by the first sendFormError call for
     * that screen.
     */
    private val formViewErrorMap: MutableMap<String, FormViewError> = mutableMapOf()
    private val fieldViewErrorMap: MutableMap<String, List<FieldViewError>> = mutableMapOf()
    /**
     * Keyed by field selector and filled by the text element wrapper; removeFieldViewListeners
     * reads it to detach each watcher.
     */
    private val textWatcherMap: MutableMap<String, TextWatcher?> = mutableMapOf()
    /**
     * Per-screen counters for each resource name, used to give repeated names numbered suffixes.
     */
    private val formResourcesNames: MutableMap<String, MutableMap<String, Int>> = mutableMapOf()
    /**
     * Views already registered per screen; rescans use it to skip known views, and sendFormError
     * uses it to check that a view belongs to the form.
     */
    private val formViews: MutableMap<String, MutableList<View>> = mutableMapOf()
    /**
     * Set by startTracking: ALL tracks every screen, and any other value tracks only the names in
     * formsToBeTracked.
     */
    private var formTrackingType: FormTrackingType = FormTrackingType.NONE
    private var formsToBeTracked: List<String> = emptyList()

    /**
     * Extra params are appended as "key: value | " pairs after " -> extraMessage", and only when
     * the map is non-empty, so extraMessage alone is dropped. For example, ("x", mapOf("a" to 1),
     * "m") ends with "x method called -> m a: 1 | ".
     */
    private fun getMessage(message: String, extraParams: Map<String, Any?> = mapOf(), extraMessage: String = "") =
        "\uD83D\uDCCB FeatureFormAnalytics::$message method called${if(extraParams.isNotEmpty()) " -> $extraMessage ${extraParams.entries.joinToString("") { "${it.key}: ${it.value} | " }}" else ""}"
    /**
     * On the first call for a screen, this creates the meta with selector "form-for-<screen>", an
     * empty element list and ht 1, plus fresh counter and FormView entries. Later calls, such as
     * after scrolling, rescan with the existing meta so that newly visible views are added.
     */
    private fun addForm(screenName: String){
        DXALogger.default.log(getMessage("addForm"))
        if (!formMetaMap.containsKey(screenName)){
            val formMeta = FormMeta().apply {
                s = "form-for-$screenName"
                n = "form-for-$screenName"
                e = ArrayList()
                ht = 1
                h = screenName
            }
            formMetaMap[screenName] = formMeta
            // The counters must exist before findFormElements, because increment dereferences this
            // map with !!.
            formResourcesNames[screenName]= mutableMapOf()
            formViewMap[screenName]= FormView().apply { h = screenName }
            findFormElements(screenName, formMeta)
        } else {
            DXALogger.default.log(getMessage("addForm scroll"))
            formMetaMap[screenName]?.let { findFormElements(screenName, it) }
        }
        DXALogger.default.log(getMessage("Form views", mapOf("count" to formViews.size, "views" to formViews.toString())))
    }

    /**
     * Chooses a wrapper by element type and lets it attach the matching listeners; unknown types
     * get only a focus-change listener. The text wrapper receives textWatcherMap so the watcher
     * can be found again later.
     */
    private fun enableFieldViewListeners(fieldView: FieldView, element: View) {
        DXALogger.default.log(getMessage("enableFieldViewListeners", mapOf("fieldView" to fieldView.toString(), "type" to element.hasFormElementType())))
        when (element.hasFormElementType()) {
            FormElementType.TEXT.value -> FormEditTextElement(element, fieldView, textWatcherMap, DXALogger.default).enableListeners()
            FormElementType.CHECKBOX.value -> FormCheckboxElement(element, fieldView, DXALogger.default).enableListeners()
            FormElementType.SWITCH.value -> FormSwitchElement(element, fieldView, DXALogger.default).enableListeners()
            FormElementType.SEEK_BAR.value -> FormSeekBarElement(element, fieldView, DXALogger.default).enableListeners()
            FormElementType.RADIO_BUTTON.value -> FormRadioButtonElement(element, fieldView, DXALogger.default).enableListeners()
            else -> BaseFormElement<String>(element, fieldView, DXALogger.default).enableFocusChangeListener()
        }
    }

    /**
     * Keeps views whose type is not OTHER and whose visibility is VISIBLE; INVISIBLE and GONE
     * views are skipped, so they may be picked up on a later rescan.
     */
    private fun filterAreFormViews(views: List<View>): List<View> {
        val formViews = mutableListOf<View>()
        views.forEach { view ->
            if (view.hasFormElementType() !== FormElementType.OTHER.value && view.visibility == View.VISIBLE) {
                formViews.add(view)
            }
        }
        return formViews
    }

    /**
     * Walks every descendant of the current activity's root decor view and registers each visible
     * form view not yet seen on this screen. If there is no current activity, nothing is scanned,
     * but the empty field list still exists.
     */
    private fun findFormElements(screenName: String, formMeta: FormMeta) {
        DXALogger.default.log(getMessage("findFormElements"))
        DXALogger.default.log(getMessage("findFormElements", mapOf("screenName" to screenName, "formMeta" to formMeta)))
        // Ensures the screen has a list, so that saveFormInformation and submitForm find an entry
        // even when no views are found.
        if (!fieldViewMap.containsKey(screenName)){
            fieldViewMap[screenName] = mutableListOf()
        }
        ActivityProvider.currentActivity?.let { activity ->
            val decorView = activity.window.decorView.rootView as ViewGroup
            val descendants = decorView.descendants.toList()
            val visibleFormViews = filterAreFormViews(descendants)
            DXALogger.default.log(getMessage("COUNT VISIBLE FORM ELEMENTS -> ${visibleFormViews.size}"))
            visibleFormViews.forEachIndexed { index, view ->
                DXALogger.default.log(getMessage("WIDGET CLASS -> ${view::class.simpleName} | ${view::class.qualifiedName}"))
                if (formViews[screenName] == null) {
                    formViews[screenName] = mutableListOf()
                }
                // Views already registered for this screen are skipped, so repeated addForm calls
                // never add duplicate elements or listeners.
                if (formViews[screenName]?.contains(view) == false) {
                    formViews[screenName]?.add(view)
                    val formElementType = view.hasFormElementType()

                    DXALogger.default.log(getMessage("findFormElements", mapOf("activity" to activity.javaClass.simpleName, "formElementType" to formElementType, "view" to view.toString(), "index" to index)))
                    val formElement = FormElement()
                    formElement.t = formElementType
                    // The selector from getResourceName links the FormElement, its FieldView and
                    // any later errors; the element's ti reuses that same string.
                    formElement.s = getResourceName(view, screenName, formElementType)
                    formElement.ti = formElement.s
                    DXALogger.default.log(getMessage("findFormElements", mapOf("formElement" to formElement.toString())))
                    // Appends the element to the meta's list by building a new list; a null list
                    // is replaced with a one-item list.
                    formMetaMap[screenName]?.e = (formMetaMap[screenName]?.e?.plus(formElement) ?: listOf(formElement)).toMutableList()
                    val fView = FieldView()
                    fView.fh = formMeta.h
                    fView.s = formElement.s
                    fView.view = view
                    // Start time in epoch milliseconds, used later as the base for the field's ti
                    // and for error offsets.
                    fView.st = Date().time
                    DXALogger.default.log(getMessage("findFormElements", mapOf("fView" to fView.toString())))
                    fieldViewMap[screenName] = fieldViewMap[screenName]?.plus(fView) ?: listOf(fView)
                    // Listeners are attached only once per view, because this branch runs only for
                    // views that were not registered yet.
                    enableFieldViewListeners(fView, view)
                    formMetaMap[screenName]?.h = screenName

                }

            }
        }
    }

    /**
     * Builds "<resource type>_<entry name>" from the view id and appends a per-screen count. For
     * example, the first view with an "id" resource entry "email" gives "id_email1" and a second
     * one gives "id_email2". When the id has no resource name, it falls back to
     * "<formElementType>_<count>", counted under the type string as its own key.
     */
    private fun getResourceName(view: View, screenName: String, formElementType: String): String {
        DXALogger.default.log(getMessage("getResourceName", mapOf("form type" to formElementType)))
        try {
            val resourceName = "${view.resources.getResourceTypeName(view.id)}_${view.resources.getResourceEntryName(view.id)}"
            // The count is incremented before it is read, so numbering starts at 1.
            increment(this.formResourcesNames[screenName], resourceName)
            val result = "$resourceName${this.formResourcesNames[screenName]?.get(resourceName)}"
            DXALogger.default.log(getMessage("getResourceName", mapOf("resourceName" to result, "formResourcesNames" to formResourcesNames.toString())))
            return result
        } catch (e: Resources.NotFoundException) {
            DXALogger.default.log(getMessage("getResourceName RESOURCE NOT FOUND!!!!"))
            increment(this.formResourcesNames[screenName], formElementType)
            val result = "${formElementType}_${this.formResourcesNames[screenName]?.get(formElementType)}"
            DXALogger.default.log(getMessage("getResourceName", mapOf("resourceName" to result, "formResourcesNames" to formResourcesNames.toString())))
            return result
        }
    }

    /**
     * Returns the first field view on the screen whose selector matches, or null when none matches
     * or the screen has no fields.
     */
    private fun getView(screenName: String, selector: String): FieldView? {
        DXALogger.default.log(getMessage("getView"))
        DXALogger.default.log(getMessage("getView", mapOf("selector" to selector, "screen" to screenName), "Form, looking for"))
        return fieldViewMap[screenName]?.find { it.s == selector }
    }

    /**
     * A missing key starts from 0 and is stored as 1. The map must be non-null, which addForm
     * ensures by creating it before scanning.
     */
    private fun increment(map: MutableMap<String, Int>?, key: String) {
        val count = if (map?.containsKey(key)!!) map!![key] else 0
        map!![key] = count!! + 1
    }

    /**
     * Detaches the listeners that enableFieldViewListeners attached, choosing by element type.
     * Text fields lose their focus listener and text watcher, and the watcher's map entry is
     * dropped. Checkboxes, switches and seek bars lose their change listeners, while buttons and
     * radio buttons lose their click listeners. The casts rely on each view's class matching its
     * reported type.
     */
    private fun removeFieldViewListeners(screenName: String) {
        DXALogger.default.log(getMessage("removeFieldViewListeners"))
        fieldViewMap[screenName]?.forEach { fieldView ->
            val formElementType = fieldView.view?.hasFormElementType()
            if (formElementType != FormElementType.BUTTON.value) {
                when (formElementType) {
                    FormElementType.TEXT.value -> {
                        if (fieldView.view?.onFocusChangeListener != null) {
                            DXALogger.default.log(getMessage("removeFieldViewListeners", mapOf("type" to fieldView.view?.hasFormElementType().toString()), "remove onFocusChangeListener"))
                            fieldView.view?.onFocusChangeListener = null
                        }
                        if (textWatcherMap.containsKey(fieldView.s)) {
                            DXALogger.default.log(getMessage("removeFieldViewListeners", mapOf("type" to fieldView.view?.hasFormElementType().toString()), "remove AfterTextChangedListener"))
                            (fieldView.view as EditText).removeTextChangedListener(textWatcherMap[fieldView.s])
                            textWatcherMap.remove(fieldView.s)
                        }
                    }
                    FormElementType.CHECKBOX.value -> {
                        DXALogger.default.log(getMessage("removeFieldViewListeners", mapOf("type" to fieldView.view?.hasFormElementType().toString()), "remove OnCheckedChangeListener"))
                        (fieldView.view as CheckBox).setOnCheckedChangeListener(null)
                    }
                    FormElementType.SWITCH.value -> {
                        DXALogger.default.log(getMessage("removeFieldViewListeners", mapOf("type" to fieldView.view?.hasFormElementType().toString()), "remove OnCheckedChangeListener"))
                        (fieldView.view as CompoundButton).setOnCheckedChangeListener(null)
                    }
                    FormElementType.SEEK_BAR.value -> {
                        DXALogger.default.log(getMessage("removeFieldViewListeners", mapOf("type" to fieldView.view?.hasFormElementType().toString()), "remove OnSeekBarChangeListener"))
                        (fieldView.view as SeekBar).setOnSeekBarChangeListener(null)
                    }
                    FormElementType.RADIO_BUTTON.value -> {
                        if (fieldView.view?.hasOnClickListeners()!!) {
                            DXALogger.default.log(getMessage("removeFieldViewListeners", mapOf("type" to fieldView.view?.hasFormElementType().toString()), "remove OnClickListeners"))
                            fieldView.view?.setOnClickListener(null)
                        }
                    }
                    else -> fieldView.view?.onFocusChangeListener = null
                }
            } else {
                if(fieldView.view?.hasOnClickListeners()!!) {
                    DXALogger.default.log(getMessage("removeFieldViewListeners", mapOf("type" to fieldView.view?.hasFormElementType().toString()), "remove OnClickListeners"))
                    fieldView.view?.setOnClickListener(null)
                }
            }

        }
    }

    /**
     * Runs on the IO dispatcher inside the session scope and uses the last stored screen record
     * with this name; if no record matches, nothing is saved. Each record's time value is the
     * milliseconds since that screen's startTime.
     */
    private fun saveFormInformation(screenName: String) {
        DXALogger.default.log(getMessage("saveFormInformation"))
        sdkSession.launch(coreSdk.dispatchers.io) {
            val screenInfo = screenInfoDataSource.get().values.findLast {
                it.name == screenName
            } ?: return@launch

            val screenId = screenInfo.id
            val currentScreenName = screenInfo.name

            formMetaMap[currentScreenName]?.let {
                collectionRepository.save(
                    screenId,
                    DXACollectionFormMeta(
                        System.nanoTime(),
                        it,
                        (Date().time - screenInfo.startTime),
                        CollectionDataType.FORM_META.value,
                    )
                )
            }

            formViewMap[currentScreenName]?.let {
                collectionRepository.save(
                    screenId,
                    DXACollectionFormView(
                        System.nanoTime(),
                        it,
                        (Date().time - screenInfo.startTime),
                        CollectionDataType.FORM_VIEW.value,
                    )
                )

            }

            fieldViewMap[currentScreenName]?.let { fieldViews ->
                val fieldViewCollectables: MutableList<DXACollectionFieldView> = mutableListOf()
                // Only fields submitted at least once (in > 0) are saved.
                val fields = fieldViews.filter { fView ->
                    fView.`in` > 0
                }
                fields.forEach { fView ->
                    if (fView.ti == 0L) {
                        fView.et = Date().time
                        fView.ti = fView.et - fView.st
                    }
                    fieldViewCollectables.add(
                        DXACollectionFieldView(
                            System.nanoTime(),
                            fView,
                            (Date().time - screenInfo.startTime),
                            CollectionDataType.FIELD_VIEW.value,
                        )
                    )
                }
                collectionRepository.saveAll(screenId, fieldViewCollectables)

            }

            // When no screen has a form-level error, this returns before saving either error kind.
            if (formViewErrorMap.isEmpty()) return@launch
            formViewErrorMap[currentScreenName]?.let {
                collectionRepository.save(
                    screenId,
                    DXACollectionFormViewError(
                        System.nanoTime(),
                        it,
                        (Date().time - screenInfo.startTime),
                        CollectionDataType.FORM_VIEW_ERROR.value
                    )
                )
            }

            // Every field error on the screen is saved; the list is null only when the screen has
            // no field errors.
            val fieldViewErrorCollectables = fieldViewErrorMap[currentScreenName]?.map { fError ->
                DXACollectionFieldViewError(
                    System.nanoTime(),
                    fError,
                    (Date().time - screenInfo.startTime),
                    CollectionDataType.FIELD_VIEW_ERROR.value,
                )
            }
            if (fieldViewErrorCollectables != null) {
                collectionRepository.saveAll(screenId, fieldViewErrorCollectables)
            }

        }
    }

    /**
     * Each call adds one to the field's submission count and sets co to 1, so repeated submissions
     * raise in.
     */
    private fun submitForm(view: FieldView) {
        view.`in` += 1
        view.co = 1
    }

    /**
     * With a selector, only the matching field is marked submitted, and an unknown selector marks
     * none; without one, every field on the screen is marked. A save is queued in every case.
     */
    private fun submitForm(screenName: String, selector:String? = null) {
        DXALogger.default.log(getMessage("submitForm"))
        formViewMap[screenName]?.su = 1
        formViewMap[screenName]?.igEr = 1
        if (selector != null) {
            getView(screenName, selector)?.let {
                submitForm(it)
            }
        } else {
            fieldViewMap[screenName]?.forEach {
                submitForm(it)
            }
        }
        saveFormInformation(screenName)
        DXALogger.default.log(getMessage("trackFormInformation", mapOf("formMetaMap" to formMetaMap.toString())))
        DXALogger.default.log(getMessage("trackFormInformation", mapOf("formViewMap" to formViewMap.toString())))
        DXALogger.default.log(getMessage("trackFormInformation", mapOf("fieldViewMap" to fieldViewMap.toString())))
        DXALogger.default.log("Save the correct submission of the form", logLevel =  LogLevel.CUSTOMER)

    }

    /**
     * The consent check uses the name stored under the last key, or "" when nothing is found,
     * while the submission uses the name of the last stored value.
     */
    fun sendFormSubmission() {
        val screenId = screenInfoDataSource.get().keys.lastOrNull() ?: 0L
        if (validateCustomerConsents.canCollectExperienceData()) {
            if (validateScreenConsents.acceptAnalyticsForScreen(screenInfoDataSource.get(screenId)?.name ?: "")) {
                DXALogger.default.log(getMessage("sendFormSubmission"))
                screenInfoDataSource.get().values.lastOrNull()?.name?.let { currentScreenName ->
                    submitForm(currentScreenName)
                }
            }
        }

    }

    /**
     * Works like sendFormSubmission, but only the field whose selector equals
     * triggerElementSelector is marked submitted.
     */
    fun sendFormSubmission(triggerElementSelector: String) {
        val screenId = screenInfoDataSource.get().keys.lastOrNull() ?: 0L
        if (validateCustomerConsents.canCollectExperienceData()) {
            if (validateScreenConsents.acceptAnalyticsForScreen(screenInfoDataSource.get(screenId)?.name ?: "")) {
                DXALogger.default.log(getMessage("sendFormSubmission"))
                screenInfoDataSource.get().values.lastOrNull()?.name?.let { currentScreenName ->
                    submitForm(currentScreenName, triggerElementSelector)
                }
            }
        }

    }

    /**
     * Records an error only when the view was registered for the current screen. It looks up the
     * one field view holding that exact view and stores a field error with the message and an
     * offset in milliseconds since the field's start time.
     */
    fun sendFormError(errorMessage: String, selector: View) {
        val screenId = screenInfoDataSource.get().keys.lastOrNull() ?: 0L
        val screenInfo = screenInfoDataSource.get(screenId)
        if (validateCustomerConsents.canCollectExperienceData()) {
            if (validateScreenConsents.acceptAnalyticsForScreen(screenInfo?.name ?: "")) {
                DXALogger.default.log(getMessage("sendFormError"))
                screenInfoDataSource.get().values.lastOrNull()?.name?.let {currentScreen ->
                    if (formViews[screenInfo?.name ?: ""]?.contains(selector) == true) {
                        val fView = fieldViewMap[currentScreen]?.single {
                            it.view == selector
                        }
                        DXALogger.default.log(getMessage("sendFormError -> Specified view found in the form", mapOf("view" to fView.toString(), "view type" to fView?.view?.hasFormElementType().toString())))

                        // A form-level error is created only while this screen has none; later
                        // errors on the same screen add field errors only.
                        if (!formViewErrorMap.containsKey(currentScreen)){
                            formViewErrorMap[currentScreen] = FormViewError().apply {
                                h = currentScreen
                                er = 1
                                // Offset = now - field start, in milliseconds, truncated to Int;
                                // for example, a field started 2500 ms ago gives 2500.
                                offset = (Date().time - fView?.st!!).toInt()
                            }
                        }
                        val fMeta = formMetaMap[currentScreen]
                        val fieldViewError = FieldViewError().apply {
                            fh = fMeta?.h
                            s = fView?.s
                            erStr = errorMessage
                            er = 1
                            offset = (Date().time - fView?.st!!).toInt()
                        }
                        // Appends to the screen's field errors, so each call adds one entry, even
                        // for the same view.
                        fieldViewErrorMap[currentScreen] = fieldViewErrorMap[currentScreen]?.plus(fieldViewError) ?: listOf(fieldViewError)
                        DXALogger.default.log("Save an error in the form", logLevel =  LogLevel.CUSTOMER)
                        DXALogger.default.log(getMessage("sendFormError", mapOf("formViewErrorMap" to formViewErrorMap.toString())))
                        DXALogger.default.log(getMessage("sendFormError", mapOf("fieldViewErrorMap" to fieldViewErrorMap.toString())))

                    } else {
                        DXALogger.default.log(getMessage("sendFormError -> \uD83D\uDD3AERROR\uD83D\uDD3B: Specified view not found in the form!!!"))
                    }
                }
                // Every reported error also submits the form of the current screen
                DXALogger.default.log(getMessage("sendFormSubmission"))
                screenInfoDataSource.get().values.lastOrNull()?.name?.let { currentScreenName ->
                    submitForm(currentScreenName)
                }

            }
        }

    }

    /**
     * Only stores the settings; forms already tracked keep their state until unTrackForm runs.
     */
    fun startTracking(type: FormTrackingType, forms: List<String>) {
        DXALogger.default.log(getMessage("startTracking", mapOf("type" to type.toString(), "forms" to forms.toString()), extraMessage = "form tracking"))
        formTrackingType = type
        formsToBeTracked = forms
    }

    /**
     * The filter check and addForm run on the UI dispatcher because they read the view hierarchy
     * and attach listeners. The filter is read when the coroutine runs, not when trackForm is
     * called.
     */
    fun trackForm(screenName: String) {
        if (validateCustomerConsents.canCollectExperienceData() && validateScreenConsents.acceptAnalyticsForScreen(screenName)) {
            sdkSession.launch {
                withContext(coreSdk.dispatchers.ui) {
                    if (formTrackingType == FormTrackingType.ALL || formsToBeTracked.contains(screenName)){
                        DXALogger.default.log(getMessage("trackForm"))
                        DXALogger.default.log(getMessage("trackForm", mapOf("currentScreen" to screenName)))
                        addForm(screenName)
                    }
                }
            }
        }
    }

    /**
     * The consent check uses the stored name for id and falls back to screenName, but the tracking
     * filter and every removal use screenName.
     */
    fun unTrackForm(id: Long, screenName: String) {
        if (validateCustomerConsents.canCollectExperienceData()) {
            val currentScreen = screenInfoDataSource.get(id)?.name ?: screenName
            if (validateScreenConsents.acceptAnalyticsForScreen(currentScreen)){
                DXALogger.default.log(getMessage("unTrackForm", mapOf("screenName" to screenName)))
                if (formTrackingType == FormTrackingType.ALL || formsToBeTracked.contains(screenName)) {
                    formMetaMap.remove(screenName)
                    formViewMap.remove(screenName)
                    // Listeners must be removed before the field list is dropped, because the
                    // removal walks that list to find the views.
                    removeFieldViewListeners(screenName)
                    fieldViewMap.remove(screenName)
                    formResourcesNames.remove(screenName)
                    formViews.remove(screenName)
                    formViewErrorMap.remove(screenName)
                    fieldViewErrorMap.remove(screenName)
                }
            }

        }

    }
}
