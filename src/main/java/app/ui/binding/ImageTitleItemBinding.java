/*
 * Binds the image_title_item layout, a ConstraintLayout root with an icon and a title found by ID.
 * Both inflate and bind produce the same checked binding, and getRoot returns the root for placing
 * on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class ImageTitleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private ImageTitleItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static ImageTitleItemBinding

    inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached; with attachToParent true the root is added to parent afterwards, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.image_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTitleItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, when the icon or the title is null, the message
        // below names exactly that ID.
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    // The root is cast only after both children exist; another root type throws
                    // ClassCastException here.
                    return new ImageTitleItemBinding((ConstraintLayout) rootView, icon, title);
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
