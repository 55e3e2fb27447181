/*
 * Binds five required children, an icon, a title, two images and a subtitle, that are placed
 * directly inside a caller-supplied parent rather than under a root of their own. inflate adds the
 * layout's content straight into that parent and then binds the parent itself, so getRoot returns
 * the parent and not a view the layout created. bind stops at the first id it cannot find and
 * throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding implements ViewBinding {

    @NonNull
    public final ImageView icon;

    /**
     * Either the parent passed to inflate or the view given to bind; it is not cast, so any View
     * type is accepted.
     */
    @NonNull
    private final View root;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatImageView action;

    @NonNull
    public final AppCompatTextView subtitle;

    private ImageTextRowBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView2) {
        this.root = view;
        this.icon = imageView;
        this.title = appCompatTextView;
        this.thumbnail = appCompatImageView;
        this.action = appCompatImageView2;
        this.subtitle = appCompatTextView2;
    }

    @NonNull
    public static ImageTextRowBinding bind(@NonNull View view) {
        // Each lookup advances missingId first; if the icon and title are found but the first
        // AppCompatImageView is not, the message names that third id.
        int missingId = 2131362094;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362094);
        if (imageView != null) {
            missingId = 2131362789;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362789);
            if (appCompatTextView != null) {
                missingId = 2131363310;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363310);
                if (appCompatImageView != null) {
                    missingId = 2131364208;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131364208);
                    if (appCompatImageView2 != null) {
                        missingId = 2131365156;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365156);
                        if (appCompatTextView2 != null) {
                            return new ImageTextRowBinding(view, imageView, appCompatTextView, appCompatImageView, appCompatImageView2, appCompatTextView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ImageTextRowBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parameter is marked non-null, yet this check still catches Java callers that pass
        // null, failing with the message parent.
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated content to the non-null parent, which
            // is why bind searches the parent rather than a returned view.
            layoutInflater.inflate(2131558805, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
