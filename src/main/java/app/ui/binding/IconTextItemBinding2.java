/*
 * Inflates an item layout rooted at a LinearLayoutCompat and exposes its icon and label children
 * through final fields. inflate builds the view tree, optionally attaches it, and passes the new
 * root to bind, which resolves both children and builds the holder; getRoot and getRootLayout
 * return the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextItemBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView label;

    private IconTextItemBinding2(@NonNull LinearLayoutCompat rootView,
                                 @NonNull AppCompatImageView icon,
                                 @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    @NonNull
    public static IconTextItemBinding2 bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first miss, whose id the thrown message
        // reports.
        int id = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // The cast requires the root to be a LinearLayoutCompat; another root type raises
                // ClassCastException.
                return new IconTextItemBinding2((LinearLayoutCompat) rootView, icon, label);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IconTextItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout parameters from parent
        // without adding the view; attaching happens below only when asked, and then parent must
        // be non-null.
        View root = inflater.inflate(R.layout.icon_text_item_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
