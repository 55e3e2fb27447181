/*
 * Binds a ConstraintLayout row holding a MaterialCardView, an image and two text views, and keeps
 * final typed references to each. inflate builds the layout without attaching it, adds it to the
 * parent only when asked, and then runs bind. bind checks the four ids in a fixed order and throws
 * on the first missing one, so no partly bound instance is ever created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaterialCardRowBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatTextView caption;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The root is stored privately and reached through getRoot or getRootLayout, while the
     * children are public fields.
     */
    private MaterialCardRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView materialCardView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.card = materialCardView;
        this.image = appCompatImageView;
        this.title = appCompatTextView;
        this.caption = appCompatTextView2;
    }

    @NonNull
    public static MaterialCardRowBinding bind(@NonNull View view) {
        // Worked case: if the card and image resolve but the first text view does not, missingId
        // has already moved to that third id, and the thrown message carries its resource name.
        int missingId = 2131362515;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362515);
        if (materialCardView != null) {
            missingId = 2131362691;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362691);
            if (appCompatImageView != null) {
                missingId = 2131365093;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365093);
                if (appCompatTextView != null) {
                    missingId = 2131365094;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365094);
                    if (appCompatTextView2 != null) {
                        // The cast assumes the root is a ConstraintLayout, just as the lookups
                        // above assume each child has its declared widget type.
                        return new MaterialCardRowBinding((ConstraintLayout) view, materialCardView, appCompatImageView, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static MaterialCardRowBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent may be null when attachToParent is false; it is still passed so layout params
        // can be generated for it when present.
        View inflate = layoutInflater.inflate(2131559593, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }
}
