/*
 * Binds the text_row views, a linear layout and five text views, against a caller-supplied
 * container instead of a root of its own. inflate requires a parent, inflates the layout into it,
 * and binds on that parent, so getRoot returns the parent itself. bind searches the given view for
 * the six ids in a fixed order and throws, naming the first missing id, when any lookup fails.
 * rootView is kept as a plain View and never cast, so bind works on any view that contains these
 * ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class TextRowBinding2 implements ViewBinding {
    /**
     * Typed as plain View because it holds whatever container was passed to inflate or bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final AppCompatTextView tertiaryText;

    @NonNull
    public final AppCompatTextView footerText;

    private TextRowBinding2(
            @NonNull View rootView,
            @NonNull LinearLayoutCompat linearLayout,
            @NonNull AppCompatTextView labelText,
            @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView secondaryText,
            @NonNull AppCompatTextView tertiaryText,
            @NonNull AppCompatTextView footerText
    ) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Throws with the parameter name before the inflater is called, so a null parent never
        // reaches inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is inflated into the parent, which then serves as the root.
        inflater.inflate(R.layout.text_row, parent);
        // The parent, not the value returned by inflate, becomes the binding's root, so getRoot
        // returns the caller's own container.
        return bind(parent);
    }

    @NonNull
    public static TextRowBinding2 bind(@NonNull View rootView) {
        // Lookups run layout, label, number, package, price, period; the first null ends the chain
        // with id still set to that view.
        int id = R.id.llLayout;
        LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = R.id.tvLabel;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                id = R.id.tvNumber;
                AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    id = R.id.tvPackage;
                    AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryText != null) {
                        id = R.id.tvPackagePrice;
                        AppCompatTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
                        if (tertiaryText != null) {
                            id = R.id.tvPeriodType;
                            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
                            if (footerText != null) {
                                // rootView is stored without a cast, so any container holding
                                // these six ids is accepted.
                                return new TextRowBinding2(rootView, linearLayout, labelText, valueText, secondaryText, tertiaryText, footerText);
                            }
                        }
                    }
                }
            }
        }
        // Only one id is reported even when several views are missing, because the chain stops at
        // the first failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
