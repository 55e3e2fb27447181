/*
 * Provides the title text and icon views of the text_image layout, rooted in a ConstraintLayout.
 * inflate creates the layout and defers to bind, which checks item_title_text and then iconImage
 * and throws naming whichever is missing first.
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

public final class TextImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;

    private TextImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout parameters here; the root joins parent solely
        // through the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.text_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextImageBinding bind(@NonNull View root) {
        int id;
        // id keeps the id of the lookup under way, so a failed lookup breaks out with the right id
        // for the message; the title is looked up before the icon.
        missing_id: {
            id = R.id.item_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missing_id;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missing_id;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TextImageBinding((ConstraintLayout) root, titleText, iconImage);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
