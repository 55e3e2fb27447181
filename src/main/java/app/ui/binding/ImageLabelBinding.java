/*
 * Gives typed access to the icon and label views of the image_label layout. A caller either
 * inflates the layout through inflate, which hands the new root to bind, or passes an already
 * inflated root to bind directly. bind looks up both children and only then builds the instance,
 * so after construction the public fields are set once and are not null.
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

public final class ImageLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView labelText;

    private ImageLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters, while
        // adding the view stays under the caller's control; when attachToParent is true parent
        // must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.image_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageLabelBinding bind(@NonNull View root) {
        int id;
        // id always holds the lookup just tried, so a break reports the first missing view;
        // iconImage is checked before item_label_text.
        missing_id: {
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missing_id;
            }

            id = R.id.item_label_text;
            AppCompatTextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText == null) {
                break missing_id;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new ImageLabelBinding((ConstraintLayout) root, iconImage, labelText);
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
