/*
 * Binds a ConstraintLayout layout whose only required child is a DigitalVoucherItemCV. inflate
 * creates the tree and calls bind. bind either returns the holder or throws a NullPointerException
 * naming the missing item's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.features.digitalVoucher.views.DigitalVoucherItemCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintVoucherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DigitalVoucherItemCV voucherItem;

    /**
     * The only state is the root and the one child reference, both fixed at construction.
     */
    private ConstraintVoucherBinding(@NonNull ConstraintLayout rootView, @NonNull DigitalVoucherItemCV voucherItem) {
        this.rootView = rootView;
        this.voucherItem = voucherItem;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ConstraintVoucherBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(2131559250, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintVoucherBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // With a single lookup, the labelled block has exactly one exit to the error path.
        missingId: {
            DigitalVoucherItemCV voucherItem = (DigitalVoucherItemCV) ViewBindings.findChildViewById(rootView, 2131363668);
            if (voucherItem == null) {
                id = 2131363668;
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, and any other root throws
            // ClassCastException.
            return new ConstraintVoucherBinding((ConstraintLayout) rootView, voucherItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
