/*
 * Binds a row whose content is inflated directly into a caller's parent: a title, an icon, a
 * LinearLayout and a subtitle, found under that parent by id. inflate attaches the layout to the
 * parent and binds the parent, which then serves as getRoot. bind on its own works on any view
 * that already holds those children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Parameters follow bind's lookup order, title first, which differs from field declaration
     * order.
     */
    private LinearRowBinding(@NonNull View view, @NonNull AppCompatTextView appCompatTextView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = view;
        this.title = appCompatTextView;
        this.icon = imageView;
        this.container = linearLayout;
        this.subtitle = appCompatTextView2;
    }

    @NonNull
    public static LinearRowBinding bind(@NonNull View view) {
        // The id tracked here changes before every lookup, so a failure reports the first absent
        // child, not the last one checked.
        int missingId = 2131362789;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362789);
        if (appCompatTextView != null) {
            missingId = 2131363291;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363291);
            if (imageView != null) {
                missingId = 2131363412;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363412);
                if (linearLayout != null) {
                    missingId = 2131365156;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365156);
                    if (appCompatTextView2 != null) {
                        return new LinearRowBinding(view, appCompatTextView, imageView, linearLayout, appCompatTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LinearRowBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // A non-null parent makes this overload attach the inflated content to it, so the
            // return value is not needed and the parent itself is bound.
            layoutInflater.inflate(2131558878, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
