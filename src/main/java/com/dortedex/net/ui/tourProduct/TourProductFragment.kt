/*
 * Runs a product tour as a series of full-screen background images on one container, choosing the
 * sequence from the typeTour navigation argument. onActivityCreated copies the arguments into the
 * lateinit fields and calls one show method, which sets the first image, the starting button
 * visibility and the container tag to 1. onClick then branches on the pressed button and on
 * typeTour. It moves the tag forward one step at a time while swapping images, and when a sequence
 * runs out it either navigates up or opens another destination with values taken from this
 * fragment's arguments. The fields are only set in onActivityCreated, so clicks must come after
 * it, and the fallback skip path also needs the prefs and firebaseHelper set in initUI.
 */
package com.dortedex.net.ui.tourProduct

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import utils.AppUtils
import com.dortedex.net.ui.tourProduct.TourProductFragmentArgs
import com.dortedex.net.ui.tourProduct.TourProductFragmentDirections
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.R.id as ViewIds
import javax.inject.Inject

/**
 * The fragment is the click listener for its own four buttons, since initListener passes this to
 * each of them and onClick tells them apart.
 */
class TourProductFragment : BaseFragment() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Compared against Consta's type getters and the literals LORDENIX, BYOP and BYOP_ADDON; any
     * other value gets the notification fallback in both onActivityCreated and onClick.
     */
    lateinit var typeTour: String

    /**
     * serviceId and typePackage are only forwarded to the detail package destination when the
     * single checkout tour ends or is skipped.
     */
    lateinit var serviceId: String
    /**
     * Falls back to an empty Package() when the argument is null, so the field is always
     * initialized.
     */
    lateinit var buyPackage: Package
    lateinit var typePackage: String
    lateinit var description: String
    /**
     * Forwarded as validityChoosen to the AddOn destination when the BYOP_ADDON tour ends or is
     * skipped.
     */
    lateinit var validityChoosen: String

    override fun setContentView(): Int = R.layout.activity_tour_product

    /**
     * The single checkout tour has two images, and the tag 1 set here is the step that onClick's
     * next branch checks first.
     */
    private fun showSingleCheckoutTour() {
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.single_checkout_product_tour_1)
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 1
    }

    /**
     * The Pulsa tour has three images, reached through next at tags 1 and 2.
     */
    private fun showPulsaTour() {
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.pulsa_product_tour_1)
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 1
    }

    private fun showLordenixTour() {
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.tour_product_lordenix_1)
        requireView().findViewById<View>(ViewIds.skipButton).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 1
    }

    /**
     * This start screen offers only start and later, with skip and next hidden; what those two
     * buttons do depends on whether typeTour is the literal BYOP or the landing type.
     */
    private fun showByopLandingTour() {
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.byop_landing_product_tour)
        requireView().findViewById<View>(ViewIds.skipButton).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.nextButton).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.startButton).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.laterButton).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 1
    }

    /**
     * The add-on tour starts on the third BYOP image, so it shows only the last two images of that
     * set.
     */
    private fun showByopAddOnTour() {
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.byop_product_tour_3)
        requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 1
    }

    override fun initListener() {
        requireView().findViewById<View>(ViewIds.startButton).setOnClickListener(this)
        requireView().findViewById<View>(ViewIds.laterButton).setOnClickListener(this)
        requireView().findViewById<View>(ViewIds.skipButton).setOnClickListener(this)
        requireView().findViewById<View>(ViewIds.nextButton).setOnClickListener(this)
    }

    override fun initUI() {
        // Sets the first-open flag to true every time this UI is initialized.
        prefs = SharedPreferencesHelper(requireContext())
        prefs.setFirstOpen(true)

        firebaseHelper = FirebaseHelper(requireActivity().application)
        // A missing token becomes an empty string before key conversion, and a null encryption
        // result also becomes an empty string, so the call always receives a non-null value.
        firebaseHelper.setUserProperty(
            requireActivity(),
            CryptoTool.encrypt(AppUtils.toPrefKey(prefs.getToken() ?: "")) ?: ""
        )
    }

    override fun onActivityCreated() {
        // Each field re-reads the arguments bundle through fromBundle, and the fields are only
        // assigned here.
        typeTour = TourProductFragmentArgs.fromBundle(requireArguments()).typeTour
        serviceId = TourProductFragmentArgs.fromBundle(requireArguments()).serviceid
        buyPackage = TourProductFragmentArgs.fromBundle(requireArguments()).buyPackage ?: Package()
        typePackage = TourProductFragmentArgs.fromBundle(requireArguments()).type
        description = TourProductFragmentArgs.fromBundle(requireArguments()).desc
        validityChoosen = TourProductFragmentArgs.fromBundle(requireArguments()).validityAddOn

        // Both BYOP and the landing type share one start screen, but onClick tests the literal
        // BYOP first, so a BYOP tour follows the start-button flow while the landing type follows
        // its own branches.
        if (typeTour == Consta.getSingleCheckoutType()) {
            showSingleCheckoutTour()
        } else if (typeTour == Consta.getPulsaType()) {
            showPulsaTour()
        } else if (typeTour == "LORDENIX") {
            showLordenixTour()
        } else if (typeTour == "BYOP" || typeTour == Consta.getByopLandingType()) {
            showByopLandingTour()
        } else if (typeTour == "BYOP_ADDON") {
            showByopAddOnTour()
        } else {
            // The fallback sets no tag because neither the fallback next branch nor the fallback
            // skip branch reads it.
            requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.notif_pt)
            requireView().findViewById<View>(ViewIds.skipButton).visibility = View.GONE
        }
    }

    // The container's tag holds the current step of the tour.
    override fun onClick(view: View?) {
        // The clicked view is matched by comparing it with the view looked up by id for each
        // button, in the order skip, later, start, next.
        if (view == requireView().findViewById<View>(ViewIds.skipButton)) {
            // Skipping the single checkout tour leads to the same detail package destination as
            // finishing it.
            if (typeTour == Consta.getSingleCheckoutType()) {
                val action =
                    TourProductFragmentDirections.actionTourProductFragmentToDetailPackageFragment2()
                action.setServiceId(serviceId)
                action.setTypePackage(typePackage)
                navigate(action)
            } else if (typeTour == Consta.getPulsaType()) {
                findNavController().navigateUp()
                Consta.setTourDone(true)
            } else if (typeTour == "LORDENIX") {
                // Both exits of the LORDENIX tour write the same "LORDENIX" entry before navigateUp(), so
                // skipping and finishing end the same way.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("LORDENIX", "")
                findNavController().navigateUp()
            } else if (typeTour == "BYOP") {
                val action =
                    TourProductFragmentDirections.actionTourProductFragmentToByopFragment()
                action.setSubscriberId(TourProductFragmentArgs.fromBundle(requireArguments()).subscriberId)
                action.setSegment(TourProductFragmentArgs.fromBundle(requireArguments()).segment)
                action.setSource(TourProductFragmentArgs.fromBundle(requireArguments()).source)
                navigate(action)
            } else if (typeTour == Consta.getByopLandingType()) {
                findNavController().navigateUp()
            } else if (typeTour == "BYOP_ADDON") {
                val action =
                    TourProductFragmentDirections.actionTourProductFragmentToAddOnFragment()
                action.setValidityChoosen(validityChoosen)
                navigate(action)
            } else {
                // This path uses prefs and firebaseHelper from initUI and logs an event with the
                // same encrypted key that initUI set as the user property.
                firebaseHelper.logEvent(
                    requireActivity(),
                    CryptoTool.encrypt(AppUtils.toPrefKey(prefs.getToken() ?: "")) ?: ""
                )
                findNavController().navigateUp()
            }
        } else if (view == requireView().findViewById<View>(ViewIds.laterButton)) {
            // Later on the BYOP start screen skips the whole walkthrough and opens the BYOP
            // destination with the same three arguments as skip and finish.
            if (typeTour == "BYOP") {
                val action =
                    TourProductFragmentDirections.actionTourProductFragmentToByopFragment()
                action.setSubscriberId(TourProductFragmentArgs.fromBundle(requireArguments()).subscriberId)
                action.setSegment(TourProductFragmentArgs.fromBundle(requireArguments()).segment)
                action.setSource(TourProductFragmentArgs.fromBundle(requireArguments()).source)
                navigate(action)
            } else if (typeTour == Consta.getByopLandingType()) {
                // Skip becomes visible at the first later press. Traced from tag 1: one press
                // shows image 1 and sets tag 2, four presses reach image 4 with tag 5, and a fifth
                // press navigates up.
                requireView().findViewById<View>(ViewIds.skipButton).visibility = View.VISIBLE
                if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 1) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.byop_product_tour_1)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 2
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 2) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.byop_product_tour_2)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 3
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 3) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.byop_product_tour_3)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 4
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 4) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.byop_product_tour_4)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 5
                } else {
                    findNavController().navigateUp()
                }
            }
        } else if (view == requireView().findViewById<View>(ViewIds.startButton)) {
            // Start turns the BYOP start screen into the walkthrough in place. It shows image 1
            // and leaves the tag at 1, so the first next press moves to image 2.
            if (typeTour == "BYOP") {
                requireView().findViewById<View>(ViewIds.startButton).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.laterButton).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.skipButton).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.nextButton).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.byop_product_tour_1)
            } else if (typeTour == Consta.getByopLandingType()) {
                // The landing type's start opens the BYOP destination with no arguments set on the
                // action.
                val action =
                    TourProductFragmentDirections.actionTourProductFragmentToByopFragment()
                navigate(action)
            }
        } else if (view == requireView().findViewById<View>(ViewIds.nextButton)) {
            if (typeTour == Consta.getSingleCheckoutType()) {
                // At tag 1 next shows the second image and sets tag 2; at any other tag it leaves
                // for the detail package destination, so the second press ends the tour.
                if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 1) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.single_checkout_product_tour_2)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 2
                } else {
                    val action =
                        TourProductFragmentDirections.actionTourProductFragmentToDetailPackageFragment2()
                    action.setServiceId(serviceId)
                    action.setTypePackage(typePackage)
                    navigate(action)
                }
            } else if (typeTour == Consta.getPulsaType()) {
                // The tag goes 1 to 2 to 3 across images 2 and 3, and the third next press exits
                // with navigateUp and sets the tour-done flag.
                if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 1) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.pulsa_product_tour_2)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 2
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 2) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.pulsa_product_tour_3)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 3
                } else {
                    findNavController().navigateUp()
                    Consta.setTourDone(true)
                }
            } else if (typeTour == "LORDENIX") {
                // Skip is hidden on the first LORDENIX image and shown once next is pressed. It
                // is hidden again on the fourth image, so from there next is the only way forward.
                requireView().findViewById<View>(ViewIds.skipButton).visibility = View.VISIBLE
                // Four LORDENIX images are shown across tags 1 to 4, and the press made at tag 4
                // leaves the tour.
                if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 1) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.tour_product_lordenix_2)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 2
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 2) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.tour_product_lordenix_3)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 3
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 3) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.tour_product_lordenix_4)
                    requireView().findViewById<View>(ViewIds.skipButton).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 4
                } else {
                    // Because of the safe calls, when there is no previous back stack entry the
                    // write is skipped but navigateUp still runs.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "LORDENIX",
                        ""
                    )
                    findNavController().navigateUp()
                }
            } else if (typeTour == "BYOP") {
                // This flow counts image 1, shown by start, as tag 1, so it has three images. The
                // press at tag 3 opens the BYOP destination with the same arguments as skip and
                // later.
                if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 1) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.byop_product_tour_2)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 2
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 2) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).setBackgroundResource(R.drawable.byop_product_tour_3)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 3
                } else {
                    val action =
                        TourProductFragmentDirections.actionTourProductFragmentToByopFragment()
                    action.setSubscriberId(TourProductFragmentArgs.fromBundle(requireArguments()).subscriberId)
                    action.setSegment(TourProductFragmentArgs.fromBundle(requireArguments()).segment)
                    action.setSource(TourProductFragmentArgs.fromBundle(requireArguments()).source)
                    navigate(action)
                }
            } else if (typeTour == Consta.getByopLandingType()) {
                // Follows the same image and tag sequence as the landing type's later branch. At
                // the first step it also makes skip and next visible, and at tag 5 or any unknown
                // tag it navigates up.
                if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 1) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.byop_product_tour_1)
                    requireView().findViewById<View>(ViewIds.skipButton).visibility = View.VISIBLE
                    requireView().findViewById<View>(ViewIds.nextButton).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 2
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 2) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.byop_product_tour_2)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 3
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 3) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.byop_product_tour_3)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 4
                } else if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 4) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.byop_product_tour_4)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 5
                } else {
                    findNavController().navigateUp()
                }
            } else if (typeTour == "BYOP_ADDON") {
                // One next press moves from image 3 to image 4 and sets tag 2; the next press
                // opens AddOn with validityChoosen, the same as skip.
                if (requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag == 1) {
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer)
                        .setBackgroundResource(R.drawable.byop_product_tour_4)
                    requireView().findViewById<ConstraintLayout>(ViewIds.tourContainer).tag = 2
                } else {
                    val action =
                        TourProductFragmentDirections.actionTourProductFragmentToAddOnFragment()
                    action.setValidityChoosen(validityChoosen)
                    navigate(action)
                }
            } else {
                // The fallback tour has a single image, so the first next press opens the
                // notification destination.
                val action =
                    TourProductFragmentDirections.actionTourProductFragmentToNotificationFragment()
                navigate(action)
            }
        }
    }

    /**
     * Only delegates to the superclass and releases nothing of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
