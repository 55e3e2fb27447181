/*
 * Binds the overview_card layout, a ConstraintLayout root with an icon, an action button, a title,
 * a caption and an inner LinearLayoutCompat container. inflate and inflateWithParent create the
 * tree. bind resolves the five children in a fixed order and throws with the first missing ID.
 * Once built, the binding keeps the same view instances for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverviewCardBinding implements ViewBinding {
    @NonNull
    public final ButtonCV actionButton;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final LinearLayoutCompat containerLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Exposed as a ConstraintLayout through getRootLayout and as a View through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    private OverviewCardBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatImageView iconImage, @NonNull final ButtonCV actionButton,
            @NonNull final AppCompatTextView titleText,
            @NonNull final LinearLayoutCompat containerLayout,
            @NonNull final AppCompatTextView captionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.captionText = captionText;
    }

    @NonNull
    public static OverviewCardBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // Order of lookups: cardIcon, actionButton, cardTitle, containerLayout, captionText.
            // When several are absent, the error names whichever comes first in this order.
            id = R.id.cardIcon;
            final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if ((iconImage == null)) {
                break missingId;
            }

            id = R.id.actionButton;
            final ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
            if ((actionButton == null)) {
                break missingId;
            }

            // titleText is filled from the cardTitle ID, and iconImage above from cardIcon. The
            // field names do not match the IDs.
            id = R.id.cardTitle;
            final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if ((titleText == null)) {
                break missingId;
            }

            id = R.id.containerLayout;
            final LinearLayoutCompat containerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if ((containerLayout == null)) {
                break missingId;
            }

            id = R.id.captionText;
            final AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if ((captionText == null)) {
                break missingId;
            }

            // The cast needs overview_card to have a ConstraintLayout at the top. It runs only
            // after every child has been found.
            return new OverviewCardBinding((ConstraintLayout) rootView, iconImage, actionButton, titleText,
                    containerLayout, captionText);
        }
        // For example, if only containerLayout is missing, id holds the containerLayout ID here
        // and the message ends in id/containerLayout.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OverviewCardBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes no parent and no attach flag, so the card root comes back detached and without
        // container layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static OverviewCardBinding inflateWithParent(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, after inflation. bind sees
        // the new root either way.
        final View root = inflater.inflate(R.layout.overview_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
