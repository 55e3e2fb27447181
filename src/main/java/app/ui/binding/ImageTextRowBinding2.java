/*
 * Binds an icon, a label and a container found under a given root, keeping that root as a plain
 * View. inflate places the layout's content directly into the supplied parent and binds the
 * parent, while bind can also be called on an existing tree. Either way, a missing child stops
 * binding with an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final LinearLayout container;

    private ImageTextRowBinding2(@NonNull final View rootView, @NonNull final AppCompatImageView icon, @NonNull final AppCompatTextView label, @NonNull final LinearLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.container = container;
    }

    @NonNull
    public static ImageTextRowBinding2 bind(@NonNull final View rootView) {
        // id holds the view being looked up and is reported if that view is missing
        int id;
        // Lookups run icon, label, container in that order. The first null breaks out with id
        // still holding that view, so only one missing view is ever reported even when several are
        // absent.
        missingId:
        {
            id = 2131363291;
            final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131363416;
            final AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = 2131363985;
            final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new ImageTextRowBinding2(rootView, icon, label, container);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageTextRowBinding2 inflate(@NonNull final LayoutInflater inflater,
                                               @NonNull final ViewGroup parent) {
        // Guards against a null parent at runtime, since @NonNull is only an annotation and bind
        // needs a real root to search.
        if (parent == null) {
            throw new java.lang.NullPointerException("parent");
        }
        // Attaches the inflated content to parent, then binds parent as the root.
        inflater.inflate(2131558880,parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
