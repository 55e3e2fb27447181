/*
 * Shows a dialog that presents a bonus product and lets the user claim it or decline it.
 * newInstance puts the product, point count and icon URL into the arguments Bundle, and getters
 * read them back on each access. Results go back to the caller only through three nullable
 * callbacks: claim, decline, and cancel by back press or outside touch. The callbacks are plain
 * fields that are not in the arguments, so a fragment rebuilt by the system starts with them null.
 */
package app.lordenix.sheets

import androidx.core.text.HtmlCompat as HtmlFormatter
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.CardButtonBinding
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.extensions.getParcelableCompat
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.bumptech.glide.Glide

class BonusProductDialog : DialogFragment() {

    companion object {
        private const val EXTRA_BONUS_PRODUCT_MODEL = "EXTRA_BONUS_PRODUCT_MODEL"
        private const val EXTRA_POINT = "EXTRA_POINT"
        private const val EXTRA_ICON = "EXTRA_ICON"

        /**
         * Only the arguments Bundle survives recreation, so every input that display needs is
         * stored there.
         */
        fun newInstance(bonusProductModel: BonusProductModel, point: Int, icon: String): BonusProductDialog {
            val fragment = BonusProductDialog()
            val arguments = Bundle()
            arguments.putParcelable(EXTRA_BONUS_PRODUCT_MODEL, bonusProductModel)
            arguments.putInt(EXTRA_POINT, point)
            arguments.putString(EXTRA_ICON, icon)
            fragment.arguments = arguments
            return fragment
        }
    }

    private var binding: CardButtonBinding? = null
    /**
     * Each callback runs before dismiss(). If it is null, the matching tap only closes the dialog.
     */
    var onClaimYesClicked: (() -> Unit)? = null
    var onClaimNoClicked: (() -> Unit)? = null
    var onCloseDialogClicked: (() -> Unit)? = null

    /**
     * Reads the Bundle again on every access, so initView parses the parcelable several times. It
     * is null when no model was stored.
     */
    private val bonusProductModel: BonusProductModel?
        get() = arguments?.getParcelableCompat(EXTRA_BONUS_PRODUCT_MODEL, BonusProductModel::class.java)

    /**
     * getInt returns 0 when the key is absent, and that selects the description without points.
     */
    private val point: Int
        get() = ValueConverter.orZero(arguments?.getInt(EXTRA_POINT, 0))

    private val icon: String
        get() = arguments?.getString(EXTRA_ICON).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CardButtonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, when the dialog window exists. It makes the window full width and
        // content height, and it removes the default window background so only the inflated layout
        // is drawn.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * This is called for back press or an outside touch, not for dismiss(), so the button, title
     * and container taps never trigger onCloseDialogClicked.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCloseDialogClicked?.invoke()
        super.onCancel(dialog)
    }

    private fun initView() {
        binding?.apply {
            Glide.with(requireContext())
                .load(icon)
                .placeholder(R.drawable.drawable_axis_net_place_holder_new)
                .into(iconImage)

            labelText.text = bonusProductModel?.name
            // With point 50, description3 gets "50" first, then the name, quota and validity. With
            // point 0 or below, description2 gets only the name, quota and validity. A flag of 0
            // is the legacy HTML mode.
            subtitleText.text = HtmlFormatter.fromHtml(
                when {
                    point > 0 -> getString(
                        R.string.bonus_product_description3,
                        point.toString(),
                        bonusProductModel?.name,
                        bonusProductModel?.quota,
                        bonusProductModel?.validity
                    )
                    else -> getString(
                        R.string.bonus_product_description2,
                        bonusProductModel?.name,
                        bonusProductModel?.quota,
                        bonusProductModel?.validity
                    )
                },
                0
            )
        }
    }

    private fun initListener() {
        binding?.apply {
            button.configure(
                type = ButtonType.PRIMARY_ROUNDED,
                text = getString(R.string.claim_now),
                onClick = {
                    onClaimYesClicked?.invoke()
                    dismiss()
                }
            )

            // Tapping titleText counts as declining. It reports through onClaimNoClicked and then
            // closes.
            titleText.setOnClickListener {
                onClaimNoClicked?.invoke()
                dismiss()
            }

            // Tapping the container closes the dialog without calling any callback.
            container.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * The commit() call throws once the manager has saved its state. That exception is caught and
     * only printed, so the dialog is silently not shown.
     */
    fun showDialog(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
