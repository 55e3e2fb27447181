/*
 * Manages the add-on area: a locked overlay, a bundle-product section, a single-product section, a
 * divider and an add button. bind wires the add button and a click area to one callback and hides
 * the lock, while resetAddOnsView returns the area to its locked, empty state. Each set method
 * shows its own section only for a non-empty list. It then recomputes the add button from that
 * list plus the other section's current visibility, so whichever runs second sees the first one's
 * result.
 */
package com.dortedex.net.features.byop.custom.ui.views.addOns

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dortedex.net.databinding.ByopAddOnsBinding
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import viewutils.ViewVisibilityHelper.responseHidden
import viewutils.ViewVisibilityHelper.responseShow

class ByopAddOnsCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ByopAddOnsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        onClickAdd: (() -> Unit)? = null,
    ) {
        binding.apply {
            lockedView.responseHidden()
            addBtnCv.configure(
                type = ButtonType.SECONDARY_OUTLINE,
                text = context.getString(R.string.tambah_kuota),
                size = ButtonSize.DEFAULT,
                onClick = { onClickAdd?.invoke() },
            )
            // The click area and the button fire the same callback, so a tap on either adds quota;
            // with a null callback both taps do nothing.
            addClickArea.setOnClickListener { onClickAdd?.invoke() }
        }
    }

    fun resetAddOnsView() {
        binding.apply {
            lockedView.responseShow()
            epBundleAddOnsCv.responseHidden()
            epSingleAddOnsCv.responseHidden()
            dividerAddOns.responseHidden()
            addBtnCv.responseHidden()
        }
    }

    fun setEPBundleView(
        products: List<ByopEditableModel>,
        onClickEdit: ((data: ByopEditableModel) -> Unit)? = null,
        onClickDelete: ((data: ByopEditableModel) -> Unit)? = null,
    ) {
        binding.apply {
            epBundleAddOnsCv.apply {
                visibility = if (products.isNotEmpty()) VISIBLE else GONE
                bind(
                    title = context.getString(R.string.title_byop_bundling_product),
                    products = products,
                    onClickEdit = onClickEdit,
                    onClickDelete = onClickDelete,
                )
            }

            // Reads the single section's visibility as it stands now. For example, a non-empty
            // single list set earlier keeps the button shown even when this bundle list is empty.
            addBtnCv.visibility = if (products.isNotEmpty() || epSingleAddOnsCv.isVisible) VISIBLE else GONE
        }
    }

    fun setEPSingleView(
        products: List<ByopEditableModel>,
        onClickEdit: ((data: ByopEditableModel) -> Unit)? = null,
        onClickDelete: ((data: ByopEditableModel) -> Unit)? = null,
    ) {
        binding.apply {
            epSingleAddOnsCv.apply {
                visibility = if (products.isNotEmpty()) VISIBLE else GONE
                bind(
                    title = context.getString(R.string.title_byop_single_product),
                    products = products,
                    onClickEdit = onClickEdit,
                    onClickDelete = onClickDelete,
                )
            }

            addBtnCv.visibility = if (products.isNotEmpty() || epBundleAddOnsCv.isVisible) VISIBLE else GONE
            // The divider is recomputed only here and needs both sections shown, so it reflects
            // the bundle section as it was when this method ran. With 2 single products and an
            // empty bundle it stays gone.
            dividerAddOns.visibility = if (products.isNotEmpty() && epBundleAddOnsCv.isVisible) {
                VISIBLE
            } else {
                GONE
            }
        }
    }
}
