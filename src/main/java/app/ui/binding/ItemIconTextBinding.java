/*
 * Binds the item_icon_text layout, whose root must be a LinearLayoutCompat, to its image and label
 * children. inflate builds the view detached, optionally adds it to the given parent, and passes
 * it to bind. bind finds the icon first and then the label, throwing a NullPointerException that
 * names whichever id is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIconTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    private ItemIconTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView labelText) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * There is no overload without a parent here, so callers pass a parent or null explicitly;
     * with attachToParent true the parent must be non-null.
     */
    @NonNull
    public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemIconTextBinding bind(@NonNull View view) {
        int id;
        id = R.id.iconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                // The root is cast only after both children are found, so a wrong root type
                // surfaces as ClassCastException rather than a missing-view error.
                return new ItemIconTextBinding((LinearLayoutCompat) view, iconImage, labelText);
            }
        }
        // id holds R.id.iconImage if the icon is absent, since the label is then never looked up;
        // it holds R.id.labelText only when the icon was found but the label was not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
