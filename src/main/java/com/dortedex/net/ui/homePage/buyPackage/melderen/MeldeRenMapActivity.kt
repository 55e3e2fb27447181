/*
 * Shows a map of outlets around the user's current position, with a searchable outlet list and a
 * bottom-sheet dialog for the outlet behind a tapped marker. onCreate wires the views, the dialog,
 * the search field and the two view-model observers, then asks for the map. onMapReady checks
 * location permission and starts frequent location updates. The first fix drops a "Lokasi Kamu"
 * marker and asks meldeRenViewModel for nearby outlets. outletsObserver then places one marker per
 * outlet, rebuilds the RecyclerView and reports the search through moHelper. currentLocation,
 * outlets, selectedMarker and locationReceived are shared between these callbacks, and location
 * updates only start once the map is ready.
 */
package com.dortedex.net.ui.homePage.buyPackage.melderen

import app.melderen.adapter.MeldeRenLocationAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenLocationModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.moengage.core.internal.utils.CoreUtils
import com.dortedex.net.databinding.ActivityPayRoMapBinding
import decoration.WindowDecorationHelper
import javax.inject.Inject
import melderen.model.MeldeRenLocationModelItem

class MeldeRenMapActivity : FragmentActivity(), OnMapReadyCallback {

    /**
     * Although marked for injection, onCreate assigns this directly after super.onCreate, so
     * whatever was injected is replaced there.
     */
    @Inject
    lateinit var meldeRenViewModel: MeldeRenViewModel

    @Inject
    lateinit var moHelper: MoEngageHelper

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback

    /**
     * A single bottom-sheet dialog reused for every marker tap; onMarkerClick rewrites its texts
     * and button listener each time before showing it.
     */
    private lateinit var dialog2: BottomSheetDialog
    private lateinit var dialogView2: View
    /**
     * Text and button views inside dialogView2, looked up once in onCreate and filled by
     * onMarkerClick.
     */
    lateinit var txtNamaOutlet: TextView
    lateinit var txtAlamatOutlet: TextView
    lateinit var txtNomorTelponOutlet: TextView
    lateinit var btnTunjukkanLokasiOutlet: Button

    /**
     * Null until onMapReady runs, so every map call in this class goes through a null-safe access.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Overwritten on every location fix, not just the first; the search action uses it as the
     * centre of a new lookup.
     */
    private var currentLocation: Location? = null

    private val locationPermissionRequestCode = 1
    private lateinit var locationManager: LocationManager
    /**
     * The marker currently drawn with the highlight icon; onMarkerClick restores its icon when
     * another marker is tapped, and a search resets it to null.
     */
    private var selectedMarker: Marker? = null

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    private val binding by lazy { ActivityPayRoMapBinding.inflate(layoutInflater) }

    /**
     * Written only by handleLocation from the first fix, and 0.0 until then.
     */
    private var lastLatitude = 0.0
    private var lastLongitude = 0.0
    private var isSearchVisible = false
    /**
     * Starts empty and is replaced by each list the view model delivers; onMarkerClick searches it
     * to find the outlet behind a marker.
     */
    var outlets: ArrayList<MeldeRenLocationModelItem>? = ArrayList()
    private var searchQuery = ""

    /**
     * Gate that lets only the first location fix trigger the marker and outlet lookup; it is never
     * set back to false.
     */
    private var locationReceived = false

    private val outletsObserver = object : Observer<MeldeRenLocationModel> {
        override fun onChanged(data: MeldeRenLocationModel) {
            // An empty or null result shows a toast, but an empty list still goes on to recentre
            // the camera below.
            if (data.isNullOrEmpty()) {
                CoreUtils.showToast(this@MeldeRenMapActivity,"Outlet tidak ditemukan")
            }
            data?.let {
                val activityT = this@MeldeRenMapActivity
                try {
                    // With no outlets, the camera moves to the last known position, if one exists,
                    // and the zoom is set to 16 either way.
                    if (it.size == 0) {
                        val currentLocationT = getCurrentLocation(activityT)
                        if (currentLocationT!=null) {
                            getGoogleMap(activityT)?.moveCamera(CameraUpdateFactory.newLatLng(
                                LatLng(
                                    currentLocationT.latitude,
                                    currentLocationT.longitude
                                )
                            ))
                        }
                        hideKeyboardOf(activityT)

                        getGoogleMap(activityT)?.animateCamera(CameraUpdateFactory.zoomTo(16f))

                    } else {
                        val numItems: Int = it.size
                        // For example, three outlets give three default-icon markers, and the
                        // camera centres on the first outlet at zoom 16. Markers are added on top
                        // of existing ones; only the search action clears the map first.
                        for (i in 0 until numItems) {
                            addOutletMarker(
                                activityT,
                                it[i].latitude,
                                it[i].longitude,
                                it[i].outlet_name,
                                it[i].address
                            )
                            if (getGoogleMap(activityT) != null) {
                                if (i == 0) {
                                    val coordinates = LatLng(
                                        it[i].latitude.toDouble(),
                                        it[i].longitude.toDouble()
                                    )
                                    getGoogleMap(activityT)?.moveCamera(
                                        CameraUpdateFactory.newLatLng(
                                            coordinates
                                        )
                                    )
                                    getGoogleMap(activityT)?.animateCamera(CameraUpdateFactory.zoomTo(16f))
                                }
                            }
                        }
                    }

                    // Stored before the adapter is built so that onMarkerClick matches against the
                    // same items the list shows.
                    activityT.outlets = it
                    val recyclerView = activityT.findViewById<RecyclerView>(R.id.rv_resellers)
                    // The layout manager and adapter are rebuilt on every result. Row clicks pass
                    // the row's coordinates to Utils.openGoogleMaps, with null coordinates turned
                    // into empty strings.
                    recyclerView.layoutManager = LinearLayoutManager(activityT)
                    val adapter = MeldeRenLocationAdapter(activityT,it) { lat, lng ->
                        Utils.openGoogleMaps(lat.orEmpty(), lng.orEmpty(), activityT)
                    }
                    recyclerView.adapter = adapter
                    // Each delivered result reports the stored search query with an empty source.
                    // The query is the one saved by the last search action, or empty after the
                    // initial lookup.
                    updateSelection(activityT,getSearchQuery(activityT), "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private val loadingObserver = object : Observer<Boolean> {
        override fun onChanged(data: Boolean) {
            // The progress view is shown while the view model reports loading and hidden
            // otherwise.
            getBindingOf(this@MeldeRenMapActivity).llProgress.visibility = if (data) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.meldeRenToolbar.tvTitle.text = getString(R.string.axis_paket_ro_title)
        // The view model and helpers are built by hand here, before the observers below are
        // attached to them.
        meldeRenViewModel = MeldeRenViewModel(application)
        moHelper = MoEngageHelper(application)
        prefs = SharedPreferencesHelper(this)
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetMeldeRen))
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        meldeRenViewModel.getResponseMeldeRenLocation().observe(this, outletsObserver)
        meldeRenViewModel.getLoadingMeldeRenLocation().observe(this, loadingObserver)
        dialogView2 = layoutInflater.inflate(2131558568, null)
        txtNamaOutlet = dialogView2.findViewById(R.id.txtOutletName)
        txtAlamatOutlet = dialogView2.findViewById(R.id.txtOutletAddress)
        txtNomorTelponOutlet = dialogView2.findViewById(R.id.txtPhoneNumber)
        btnTunjukkanLokasiOutlet = dialogView2.findViewById(R.id.btnShowLocation)

        dialog2 = BottomSheetDialog(this)
        // The dialog content is set once here; the close icon inside it only dismisses, and the
        // dialog state is kept for the next tap.
        dialog2.setContentView(dialogView2)

        val closeButton = dialogView2.findViewById<AppCompatImageView>(R.id.ivClose)

        closeButton.setOnClickListener {
            dialog2.dismiss()
        }
        // Both the search icon and the close icon call the same toggle, which flips between
        // toolbar mode and search mode.
        binding.imgSearch.setOnClickListener {
            toggleSearchBar()
        }
        binding.imgClose.setOnClickListener {
            toggleSearchBar()
        }
        binding.edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    // Only the keyboard's search action is handled; any other action returns false
                    // so the system handles it.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // clear removes every marker, including the user's target marker, which
                        // handleLocation adds only once. The old list is emptied and redrawn
                        // before the new results arrive.
                        getGoogleMap(this@MeldeRenMapActivity)?.clear()
                        getSelectedMarker(this@MeldeRenMapActivity)?.remove()
                        outlets?.clear()
                        val recyclerView = findViewById<RecyclerView>(R.id.rv_resellers)
                        recyclerView.adapter?.notifyDataSetChanged()
                        // Without a location fix yet, no lookup is started, but the list is still
                        // cleared and the query is still stored.
                        currentLocation?.let {
                            meldeRenViewModel.fetchMeldeRenLocation(it.latitude, it.longitude, getBindingOf(this@MeldeRenMapActivity).edtSearch.text.toString())
                        }
                        // The query is stored after the fetch starts; outletsObserver reads it
                        // when results arrive, so it reports this query only if delivery happens
                        // after this line.
                        setSearchQuery(this@MeldeRenMapActivity,getBindingOf(this@MeldeRenMapActivity).edtSearch.text.toString())
                        setSelectedMarker(this@MeldeRenMapActivity,null)
                        return true
                    }
                    else->{
                        return false
                    }
                }
            }
        })
        // The client must exist before getMapAsync, because onMapReady uses it to start location
        // updates.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    override fun onDestroy() {
        if (::locationCallback.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this@MeldeRenMapActivity.googleMap = googleMap
        // Marker taps are routed to onMarkerClick, which returns true so the map's default tap
        // handling is skipped.
        googleMap?.setOnMarkerClickListener {
            val activityT = this
            onMarkerClick(activityT, it)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission dialog is shown only when neither fine nor coarse location is
            // granted; having either one is enough to start updates here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), locationPermissionRequestCode)
            } else {
                // The request and the callback must both be created before requestLocationUpdates,
                // which reads both lateinit fields.
                createLocationRequest()
                createLocationCallback()
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
                googleMap?.isMyLocationEnabled = true
            }
        } else {
            // Below Android M, location permission is granted at install time, so updates start
            // without a runtime check.
            createLocationRequest()
            createLocationCallback()
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
            googleMap?.isMyLocationEnabled = true
        }
    }

    private fun createLocationRequest() {
        // High accuracy, at most one update every 100 ms, and only after the device has moved at
        // least 1 metre.
        locationRequest = LocationRequest.create().apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setInterval(100L)
            setFastestInterval(100L)
            setSmallestDisplacement(1f)
        }
    }

    private fun createLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first received location triggers the outlet lookup
                locationResult.locations.forEach { location ->
                    setCurrentLocation(this@MeldeRenMapActivity,location)
                    // On the first fix this sets the flag to true, so handleLocation runs once for
                    // the life of the activity.
                    if (!isLocationReceived(this@MeldeRenMapActivity)) {
                        setLocationReceived(this@MeldeRenMapActivity,!isLocationReceived(this@MeldeRenMapActivity))
                        onLocationReceived(this@MeldeRenMapActivity,location)
                    }
                }
            }
        }
    }

    /**
     * Handles the action once a new location is received.
     */
    private fun onLocationReceived(activityT: MeldeRenMapActivity,location: Location) {
        // Delegates to handleLocation on the given instance, which is always this activity here.
        activityT.handleLocation(location)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Updates start only when the first result (fine location) is granted and both permissions
        // are now held. If the first result is granted but coarse is still missing, neither branch
        // runs and no updates start.
        if (requestCode == locationPermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this@MeldeRenMapActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this@MeldeRenMapActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap?.let {
                        createLocationRequest()
                        createLocationCallback()
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
                        it.isMyLocationEnabled = true
                    }
                }
            } else {
                // A denied or empty result closes the screen, because the outlet lookup needs a
                // location.
                finish()
                CoreUtils.showToast(this@MeldeRenMapActivity,"Aktifkan Akses lokasi terlebih dahulu")
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun handleLocation(location: Location) {
        // The coordinates are turned into strings because addMarkerWithIcon takes text, which it
        // parses back into doubles.
        val latitude = location.latitude
        val longitude = location.longitude
        lastLatitude = latitude
        lastLongitude = longitude
        addMarkerWithIcon(lastLatitude.toString(), lastLongitude.toString(), "Lokasi Kamu", "",R.drawable.ic_target)
        // currentLocation was set to this same fix just before, so the lookup is centred on it
        // with an empty query.
        currentLocation?.let {
            meldeRenViewModel.fetchMeldeRenLocation(it.latitude, it.longitude, "")
        }
    }

    private fun addOutletMarker(activityT: MeldeRenMapActivity, lastLatitude: String, lastLongitude: String, title: String, snippet: String,) {
        activityT.addMarker(lastLatitude, lastLongitude, title, snippet)
    }

    /**
     * Outlet markers get no tag, so onMarkerClick restores them to the default icon when another
     * marker is selected.
     */
    private fun addMarker(
        lastLatitude: String,
        lastLongitude: String,
        title: String,
        snippet: String,
    ) {
        val lat = lastLatitude.toDouble()
        val lng = lastLongitude.toDouble()
        val coordinates = LatLng(lat, lng)
        val marker = MarkerOptions()
            .position(coordinates)
            .title(title)
            .snippet(snippet)
        marker.icon(createMarkerIcon(this@MeldeRenMapActivity,R.drawable.ic_location_default))
        googleMap?.addMarker(marker)
    }

    /**
     * The icon id is stored as the marker tag so onMarkerClick can redraw the original icon after
     * a selection; for the user marker that is ic_target.
     */
    private fun addMarkerWithIcon(
        lastLatitude: String,
        lastLongitude: String,
        title: String,
        snippet: String,
        iconResId: Int
    ) {
        val lat = lastLatitude.toDouble()
        val lng = lastLongitude.toDouble()
        val coordinates = LatLng(lat, lng)
        val marker = MarkerOptions()
            .position(coordinates)
            .title(title)
            .snippet(snippet)
        marker.icon(createMarkerIcon(this@MeldeRenMapActivity,iconResId))
        googleMap?.addMarker(marker)?.tag = iconResId
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden using the search field's window token, whichever view currently
        // has focus.
        binding.edtSearch.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    private fun saveSelectedOutlet(searchQuery: String, source: String) {
        // The first-time flag is read before it is cleared, so only the first report ever passes
        // true and all later ones pass false.
        moHelper.trackOutletSearch(
            prefs.isOpenCariOutletMeldeRenFirstTime(),
            searchQuery,
            source,
        )
        prefs.setOpenCariOutletMeldeRenFirstTime(false)
    }

    private fun toggleSearchBar() {
        // For example, going from false to true shows the search field and the close icon and
        // hides the toolbar and the search icon; the next call reverses this.
        isSearchVisible = !isSearchVisible

        with(binding) {
            meldeRenToolbar.retoolbar.visibility = if (!isSearchVisible) View.VISIBLE else View.GONE
            edtSearch.visibility = if (isSearchVisible) View.VISIBLE else View.GONE
            imgSearch.visibility = if (!isSearchVisible) View.VISIBLE else View.GONE
            imgClose.visibility = if (isSearchVisible) View.VISIBLE else View.GONE
        }

        if (isSearchVisible) {
            // The keyboard is forced open and focus is moved to the field, so the user can type
            // right away.
            binding.edtSearch.apply {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                requestFocus()
            }
        } else {
            hideKeyboard()
        }
    }

    private fun createMarkerIcon(context: Context, resourceId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(context, resourceId)
        // The drawable is drawn at its intrinsic size into an ARGB_8888 bitmap of the same size. A
        // resource that resolves to no drawable makes the !! below throw.
        vectorDrawable?.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            vectorDrawable!!.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    /**
     * The listener set in onMapReady returns this value, so the map's own marker-tap behaviour is
     * always skipped.
     */
    private fun onMarkerClick(activityT: MeldeRenMapActivity, marker: Marker): Boolean {
        try {
            // Restore the previously selected marker to its original icon
            getSelectedMarker(activityT)?.let { it.setIcon(createMarkerIcon(activityT,(it.tag as? Int) ?: R.drawable.ic_location_default)) }

            // Update the selected marker to the highlighted icon
            marker.setIcon(createMarkerIcon(activityT,R.drawable.ic_location_highlight))

            // Remembered so the next tap can restore this marker's icon from its tag.
            activityT.selectedMarker = marker

            val markerPosition = marker.position // Get the position of the clicked marker
            // Outlets are matched by latitude alone. The outlet's latitude text is parsed and
            // compared with the marker position, so "-6.2" and "-6.20" both match. If two
            // outlets share a latitude, the first one wins. If nothing matches,
            // first() throws and the catch below skips the dialog, though the icons above have
            // already changed.
            val selectedOutlet = activityT.outlets?.first { it.latitude.toDoubleOrNull() == markerPosition.latitude }

            // If outlets is null, the safe call gives null here and the dialog opens with empty
            // fields.
            txtNamaOutlet.text = selectedOutlet?.outlet_name
            txtAlamatOutlet.text = selectedOutlet?.address
            txtNomorTelponOutlet.text = selectedOutlet?.dompul_MSISDN

            // The listener is replaced on every tap so the button opens the coordinates of the
            // latest outlet, falling back to "0.0" for missing values.
            btnTunjukkanLokasiOutlet.setOnClickListener {
                Utils.openGoogleMaps(selectedOutlet?.latitude ?: "0.0", selectedOutlet?.longitude ?: "0.0", activityT)
            }
            dialog2.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun updateSelection(activityT: MeldeRenMapActivity, searchQuery: String, source: String) {
        activityT.saveSelectedOutlet(searchQuery, source)
    }


    /**
     * These accessors read and write the instance passed in rather than this; every caller passes
     * this activity, so they act on its own fields.
     */
    private fun getBindingOf(activity: MeldeRenMapActivity): ActivityPayRoMapBinding {
        return activity.binding
    }


    private fun hideKeyboardOf(activity: MeldeRenMapActivity) {
        activity.hideKeyboard()
    }

    private fun getSearchQuery(activity: MeldeRenMapActivity): String {
        return activity.searchQuery
    }

    private fun getSelectedMarker(activity: MeldeRenMapActivity): Marker? {
        return activity.selectedMarker
    }

    private fun getGoogleMap(activity: MeldeRenMapActivity): GoogleMap? {
        return activity.googleMap
    }

    private fun getCurrentLocation(activity: MeldeRenMapActivity): Location? {
        return activity.currentLocation
    }

    private fun setSearchQuery(activity: MeldeRenMapActivity,queryT: String) {
        activity.searchQuery = queryT
    }

    private fun setSelectedMarker(activity: MeldeRenMapActivity,markerT: Marker?) {
        activity.selectedMarker = markerT
    }

    /**
     * Read and written only from the location callback, which uses it to let just the first fix
     * through.
     */
    private fun isLocationReceived(activity: MeldeRenMapActivity): Boolean {
        return activity.locationReceived
    }

    private fun setLocationReceived(activity: MeldeRenMapActivity,receivedT: Boolean) {
        activity.locationReceived = receivedT
    }

    /**
     * Called for every fix, so currentLocation always holds the latest position, while
     * lastLatitude and lastLongitude keep the first.
     */
    private fun setCurrentLocation(activity: MeldeRenMapActivity,locationT: Location?) {
        activity.currentLocation = locationT
    }
}
