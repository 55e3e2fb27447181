/*
 * Binds a ConstraintLayout-rooted layout with nine required children: two ButtonCV buttons, three
 * text views, an icon, two divider views and a ConstraintLayout Group. inflate creates the tree
 * and delegates to bind. bind resolves the children one at a time in a fixed order and stops at
 * the first one that is absent. The resulting object is a plain holder of final references and has
 * no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ButtonCV primaryButton;

    @NonNull
    public final ButtonCV secondaryButton;

    @NonNull
    public final View topDivider;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The argument order must match the call at the end of bind. Several parameters share a type:
     * two ButtonCV, three AppCompatTextView and two View. A misordered call compiles and quietly
     * assigns, say, the top divider to bottomDivider.
     */
    private ConstraintGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV primaryButton,
            @NonNull ButtonCV secondaryButton, @NonNull AppCompatTextView titleText,
            @NonNull Group group, @NonNull AppCompatTextView labelText, @NonNull View topDivider,
            @NonNull View bottomDivider, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView badgeText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.group = group;
        this.labelText = labelText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.iconImage = iconImage;
        this.badgeText = badgeText;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ConstraintGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached so that bind always runs on the new root. With
        // attachToParent true it is then added to parent, which must not be null in that case.
        View root = inflater.inflate(2131559108, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintGroupBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // The nine lookups run in the order written, so when several views are missing only the
        // earliest is reported. For example, if both labelText and iconImage are absent, the
        // exception names labelText's ID and iconImage is never looked up.
        missingId: {
            ButtonCV primaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, 2131362566);
            if (primaryButton == null) {
                id = 2131362566;
                break missingId;
            }

            ButtonCV secondaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, 2131362581);
            if (secondaryButton == null) {
                id = 2131362581;
                break missingId;
            }

            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362789);
            if (titleText == null) {
                id = 2131362789;
                break missingId;
            }

            // A Group only refers to other views by ID; here it is stored like any child so
            // callers can reach it.
            Group group = (Group) ViewBindings.findChildViewById(rootView, 2131362850);
            if (group == null) {
                id = 2131362850;
                break missingId;
            }

            AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362853);
            if (labelText == null) {
                id = 2131362853;
                break missingId;
            }

            // Both dividers are kept as plain View, so no cast is applied and any view type
            // carrying these IDs is accepted.
            View topDivider = ViewBindings.findChildViewById(rootView, 2131362861);
            if (topDivider == null) {
                id = 2131362861;
                break missingId;
            }

            View bottomDivider = ViewBindings.findChildViewById(rootView, 2131362862);
            if (bottomDivider == null) {
                id = 2131362862;
                break missingId;
            }

            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363204);
            if (iconImage == null) {
                id = 2131363204;
                break missingId;
            }

            // The same numeric ID serves subtitleText in ConstraintButtonBinding and firstText in
            // LinearTwoTextBinding. Lookups are scoped to rootView, so the reuse does not clash.
            AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365156);
            if (badgeText == null) {
                id = 2131365156;
                break missingId;
            }

            return new ConstraintGroupBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
                    titleText, group, labelText, topDivider, bottomDivider, iconImage, badgeText);
        }
        // Reached only through a break above, so id is always set before it is used here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
