/*
 * Binds the R.layout.list_image layout, whose root view is itself the single image.
 * inflateWithParent inflates the layout and passes the root to bind. bind performs no child
 * lookups; it casts the root to AppCompatImageView and stores it in both fields. So the only
 * failure modes are a null root or a root of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding2 implements ViewBinding {
    /**
     * The root view, which is also the image; rootImage and image always refer to the same object.
     */
    @NonNull
    private final AppCompatImageView rootImage;

    @NonNull
    public final AppCompatImageView image;

    private ImageOnlyBinding2(@NonNull AppCompatImageView rootImage, @NonNull AppCompatImageView image) {
        this.rootImage = rootImage;
        this.image = image;
    }

    @NonNull
    public AppCompatImageView getRootImage() {
        return rootImage;
    }

    /**
     * Inflates unattached so layout params can come from parent, then adds the view only when
     * attachToParent is true; parent must then be non-null.
     */
    @NonNull
    public static ImageOnlyBinding2 inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Because the layout has no children to find, this method has no missing-id path; a null
     * rootView throws with the message "rootView", and a root of another type fails the cast with
     * ClassCastException.
     */
    @NonNull
    public static ImageOnlyBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatImageView image = (AppCompatImageView) rootView;

        return new ImageOnlyBinding2(image, image);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootImage();
    }
}
