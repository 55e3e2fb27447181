/*
 * Inflates a layout directly into a caller-supplied parent and keeps two required child views from
 * it: an image and a Lottie animation. inflate attaches the layout's views to the parent and then
 * hands the parent itself to bind, so the parent becomes the binding's root. bind can also be
 * called on its own with any view tree that already holds those two children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

public final class AnimatedIconBinding implements ViewBinding {

    /**
     * Set to the parent given to inflate or the view given to bind; no view is created for it from
     * the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LottieAnimationView animationView;

    private AnimatedIconBinding(
            @NonNull View rootView,
            @NonNull AppCompatImageView iconImage,
            @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.animationView = animationView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimatedIconBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // bind searches the parent for the new children, so a null parent cannot work; this check
        // fails first, with the message "parent".
        Objects.requireNonNull(parent, "parent");
        // The two-argument form adds the inflated views to parent, which is why bind receives
        // parent and not the returned view.
        inflater.inflate(2131558903, parent);
        return bind(parent);
    }

    @NonNull
    public static AnimatedIconBinding bind(@NonNull View rootView) {
        int id;
        id = 2131361799;
        // Each lookup throws NullPointerException naming the resource if the child is absent, and
        // the first missing view stops the method.
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363315;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new AnimatedIconBinding(
                rootView,
                iconImage,
                animationView);
    }
}
