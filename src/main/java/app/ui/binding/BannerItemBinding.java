/*
 * Holds typed references to the views of the banner_item layout: a root constraint layout, two
 * images and a title text. inflate builds the hierarchy from the layout resource without attaching
 * it, adds the root to the parent only when asked, and then passes that root to bind. bind looks
 * up each required child by id in a fixed order and throws as soon as one is missing, so any
 * instance it returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class BannerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    private BannerItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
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
    public static BannerItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with attachToRoot false lets the parent supply layout params for the
        // root while leaving attachment to the explicit addView below; parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, if a lookup returns null, the exception at
        // the end reports the resource name of the view that was missing.
        int id = R.id.vImage;
        AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = R.id.vImageLeft;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                // The root itself also serves as the content layout.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                id = R.id.vTitle;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root is passed twice, as the root and as contentLayout, so getRootView()
                    // and contentLayout return the same object.
                    return new BannerItemBinding(contentLayout, firstImage, secondImage, contentLayout, titleText);
                }
            }
        }
        // Reached only when one of the three lookups returns null; id still holds the id of that
        // failed lookup at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
