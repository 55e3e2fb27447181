/*
 * Shows a voucher promo as a bottom sheet card that cannot be cancelled by back press or outside
 * touch. newInstance stores the model in the arguments under DATA, and onViewCreated reads it back
 * to fill the image, name, creation time and code. Each of the three clickable views runs
 * copyListener or closeListener and then dismisses the sheet. The listeners are read only at click
 * time, so they can be assigned any time before a click. setTimerTextView updates a label from
 * outside, and only while the view binding exists.
 */
package elvolia

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dortedex.net.R
import com.dortedex.net.extensions.getParcelableCompat
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.LinearCardBinding

class ElvoLiaFragment : BottomSheetDialogFragment() {

    /**
     * Null before onCreateView and after onDestroy; every use goes through a null check, so calls
     * outside that window do nothing.
     */
    private var binding: LinearCardBinding? = null
    var closeListener: (() -> Unit)? = null
    var copyListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheet = super.onCreateDialog(savedInstanceState)
        // The sheet container exists only once the dialog is shown, so the background is changed
        // in the show listener and not right away.
        bottomSheet.setOnShowListener {
            // Make the bottom sheet container transparent so the layout's own background shows
            val frameLayout = bottomSheet.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            frameLayout.setBackgroundResource(android.R.color.transparent)
        }

        // Back press and outside touch no longer close the sheet; only the three click handlers
        // call dismiss.
        isCancelable = false

        return bottomSheet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = LinearCardBinding.inflate(LayoutInflater.from(context), container, false)
        binding = layout
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null here; initUi then leaves the text fields empty and hides
        // the code card.
        initUi(arguments?.getParcelableCompat(DATA, VoucherPromoModel::class.java))
        initListener()
    }

    private fun initListener() {
        // Returns early if the view is already gone, so no handlers are attached.
        val state = binding ?: return
        state.imageView.setOnClickListener {
            copyListener?.invoke()
            dismiss()
        }

        state.button.setOnClickListener {
            closeListener?.invoke()
            dismiss()
        }
        state.includedRow.imageView.setOnClickListener {
            closeListener?.invoke()
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initUi(data: VoucherPromoModel?) {
        val state = binding ?: return
        Glide.with(requireContext())
            .load(data?.image)
            .into(state.badgeImage)
        state.labelFive.text = data?.name
        state.labelTwo.text = getString(R.string.labelhaventyet)
        // With createdAt "10:00" this yields the justnow string, a space, then "10:00"; with no
        // date the text ends in the space.
        state.labelOne.text = getString(R.string.justnow)+" "+(data?.formatted?.createdAt ?: "")
        state.labelSeven.text = data?.code
        // The code card shows only for a non-null, non-blank code, so " " hides it just like null
        // does.
        state.cardView.visibility = if (data?.code.isNullOrBlank().not()) View.VISIBLE else View.GONE
    }

    /**
     * Before the view exists or after it is destroyed, binding is null and the timer text is
     * dropped.
     */
    fun setTimerTextView(timer: String) {
        binding?.labelSix?.text = timer
    }

    companion object {

        private const val DATA = "DATA"
        fun newInstance(data: VoucherPromoModel?): ElvoLiaFragment {
            val bundle = Bundle()
            bundle.putParcelable(DATA, data)
            val fragment = ElvoLiaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
