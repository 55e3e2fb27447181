/*
 * Binds six child views under a given root to typed fields: an image, a LinearLayout and four
 * TextViews. The root itself is kept as a plain View. inflate writes the layout's content into the
 * supplied parent and binds that parent, and bind can also wrap a tree that already exists.
 * Lookups happen in a fixed order and the first missing one aborts with an exception naming its
 * resource, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView detailText;

    private InfoRowBinding2(@NonNull final View rootView, @NonNull final AppCompatImageView icon, @NonNull final LinearLayout row, @NonNull final TextView titleText, @NonNull final TextView subtitleText, @NonNull final TextView valueText, @NonNull final TextView detailText) {
        this.rootView = rootView;
        this.icon = icon;
        this.row = row;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    @NonNull
    public static InfoRowBinding2 bind(@NonNull final View rootView) {
        // id holds the view being looked up and is reported if that view is missing
        int id;
        // Each null result breaks out of this block past the constructor call. For instance, if
        // row is missing, id holds row's resource and the four text lookups after it are skipped.
        missingId:
        {
            id = 2131362125;
            final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362801;
            final LinearLayout row = ViewBindings.findChildViewById(rootView, id);
            if (row == null) {
                break missingId;
            }

            id = 2131364433;
            // Typed as TextView rather than an AppCompat subclass, so any TextView with this id is
            // accepted.
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364434;
            final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364961;
            final TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131365156;
            final TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            return new InfoRowBinding2(rootView, icon, row, titleText, subtitleText,
                    valueText, detailText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InfoRowBinding2 inflate(@NonNull final LayoutInflater inflater,
                                          @NonNull final ViewGroup parent) {
        // Runtime null check on parent, because bind uses the parent as its root.
        if (parent == null) {
            throw new java.lang.NullPointerException("parent");
        }
        // Because parent is non-null, the two-argument inflate attaches the new views to it and
        // the returned view is not kept.
        inflater.inflate(2131558807,parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
