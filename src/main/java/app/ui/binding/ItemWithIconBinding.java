/*
 * Binds the item_with_icon layout when its contents are inflated straight into a caller-supplied
 * parent. The parent, not a new root, becomes the binding's root. inflateInto adds the views to
 * parent and then binds against parent, so the icon, title and caption are looked up under the
 * parent itself. No path returns a detached tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWithIconBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Typed as View with no cast, because through inflateInto it is the caller's parent, whose
     * class this binding does not fix.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    private ItemWithIconBinding(@NonNull final View rootView,
            @NonNull final AppCompatImageView iconImage, @NonNull final AppCompatTextView titleText,
            @NonNull final AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ItemWithIconBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // The lookups search under rootView, which via inflateInto is the whole parent. They
            // are not limited to the views just added.
            id = R.id.itemIcon;
            final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if ((iconImage == null)) {
                break missingId;
            }

            id = R.id.itemTitle;
            final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if ((titleText == null)) {
                break missingId;
            }

            // subtitleText comes from the captionText ID, so the caption view in the layout fills
            // this field.
            id = R.id.captionText;
            final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if ((subtitleText == null)) {
                break missingId;
            }

            return new ItemWithIconBinding(rootView, iconImage, titleText, subtitleText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemWithIconBinding inflateInto(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // Checked up front because this layout has no detached mode: its views must be placed into
        // a parent before they can be bound.
        if (parent == null) {
          throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater.inflate adds the inflated views
        // to parent and returns parent. That is why bind is given parent next.
        inflater.inflate(R.layout.item_with_icon, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
