/*
 * Binds a title, an image and an action text that R.layout.text_image_action places directly into
 * a caller's parent. inflate adds the views to that parent and binds against the parent itself, so
 * the binding root is whatever ViewGroup was passed in, kept as a plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageTextBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Found under R.id.iconImage, and actionText under R.id.actionValueText.
     */
    @NonNull
    public final ImageView mImageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView actionText;

    private TextImageTextBinding(@NonNull View rootView, @NonNull TextView titleText,
                                 @NonNull ImageView mImageView, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.mImageView = mImageView;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextImageTextBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, named in the error if it is missing
        int id;
        // Lookups run in the order titleText, iconImage, actionValueText. The first missing one
        // ends the block and is the one reported.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.iconImage;
                ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
                if (mImageView != null) {
                    id = R.id.actionValueText;
                    TextView actionText = ViewBindings.findChildViewById(rootView, id);
                    if (actionText != null) {
                        return new TextImageTextBinding(rootView, titleText, mImageView,
                                actionText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextImageTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent" before inflating, since the layout's
        // views are added to it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Adds the inflated views to parent and then binds against parent. Its children are
        // searched in index order, so a same-id view placed earlier would be picked first.
        inflater.inflate(R.layout.text_image_action, parent);
        return bind(parent);
    }
}
