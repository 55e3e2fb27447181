/*
 * Binds the icon_label layout, a LinearLayout holding an image and a text view. inflate builds the
 * tree and passes it to bind, which finds both children or throws. The resulting binding exposes
 * the two views and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLabelBinding2 implements ViewBinding {
    @NonNull
    public final ImageView iconImage;

    /**
     * Reached through getRootLayout as a LinearLayout or through getRoot as a View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    private IconLabelBinding2(@NonNull final LinearLayout rootView,
            @NonNull final ImageView iconImage, @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @NonNull
    public static IconLabelBinding2 bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // The field names differ from the IDs: iconImage comes from labelIcon and titleText
            // from labelText. Layout edits must keep the IDs, not the field names.
            id = R.id.labelIcon;
            final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if ((iconImage == null)) {
                break missingId;
            }

            id = R.id.labelText;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if ((titleText == null)) {
                break missingId;
            }

            // The root must be a LinearLayout. A different top-level element in icon_label fails
            // here with ClassCastException.
            return new IconLabelBinding2((LinearLayout) rootView, iconImage, titleText);
        }
        // Reached only by a break, when id is labelIcon or labelText, whichever lookup returned
        // null first.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IconLabelBinding2 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached so bind always gets the new root. Attaching through addView happens
        // only on request.
        final View root = inflater.inflate(R.layout.icon_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
