/*
 * Wraps the multi_payment_method layout, whose ConstraintLayout root contains one
 * MultiPaymentMethodCV; inflate creates the layout and delegates to bind, which finds that child
 * or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.features.payment.views.MultiPaymentMethodCV;

public final class MultiPaymentMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MultiPaymentMethodCV paymentMethods;

    private MultiPaymentMethodBinding(@NonNull ConstraintLayout rootView,
            @NonNull MultiPaymentMethodCV paymentMethods) {
        this.rootView = rootView;
        this.paymentMethods = paymentMethods;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static MultiPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that adding to parent happens only when attachToParent is true;
        // parent still supplies layout parameters when it is non-null.
        View root = inflater.inflate(R.layout.multi_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiPaymentMethodBinding bind(@NonNull View root) {
        int id;
        // With a single required child the labeled block has one exit: the break skips
        // construction and the exception reports payment_methods.
        missing_id: {
            id = R.id.payment_methods;
            MultiPaymentMethodCV paymentMethods = ViewBindings.findChildViewById(root, id);
            if (paymentMethods == null) {
                break missing_id;
            }

            // root must be a ConstraintLayout; any other root type fails at this cast.
            return new MultiPaymentMethodBinding((ConstraintLayout) root, paymentMethods);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
