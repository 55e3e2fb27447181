/*
 * Binds a layout rooted in a ConstraintLayout to eleven required child views: seven text views,
 * two images, a LinearLayout and a LinearLayoutCompat. inflate creates the tree from a layout
 * resource, optionally attaches it to the parent, and hands it to bind. bind looks up the children
 * one by one in a fixed order and throws as soon as one is missing, naming that view's resource.
 * Otherwise it passes them to the constructor, which only stores them, so every field of a
 * returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final LinearLayoutCompat actionsRow;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatTextView textFive;

    @NonNull
    public final AppCompatTextView textSix;

    /**
     * Private, so the only way to obtain an instance is through bind, which has already checked
     * all eleven arguments.
     */
    private ProfileCardBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final AppCompatTextView titleText, @NonNull final LinearLayout detailLayout, @NonNull final AppCompatTextView textOne, @NonNull final AppCompatTextView textTwo, @NonNull final AppCompatImageView imageOne, @NonNull final AppCompatTextView textThree, @NonNull final AppCompatTextView textFour, @NonNull final LinearLayoutCompat actionsRow, @NonNull final AppCompatImageView imageTwo, @NonNull final AppCompatTextView textFive, @NonNull final AppCompatTextView textSix) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.detailLayout = detailLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.imageOne = imageOne;
        this.textThree = textThree;
        this.textFour = textFour;
        this.actionsRow = actionsRow;
        this.imageTwo = imageTwo;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull final View rootView) {
        // id holds the view being looked up and is reported if that view is missing
        int id;
        // Each lookup that returns null breaks out of this block, skipping the remaining lookups
        // and the return; id is left at the failing view so the throw below can name it. If the
        // first eight are found but imageTwo is not, the message names imageTwo's resource and
        // textFive and textSix are never searched for.
        missingId:
        {
            id = 2131362840;
            final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362841;
            final LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = 2131362845;
            final AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131362984;
            final AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = 2131363291;
            final AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = 2131364293;
            final AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131364465;
            final AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = 2131364557;
            // The generic lookup casts to the declared type, so a view with this id that is not a
            // LinearLayoutCompat fails here with ClassCastException rather than producing null.
            final LinearLayoutCompat actionsRow = ViewBindings.findChildViewById(rootView, id);
            if (actionsRow == null) {
                break missingId;
            }

            id = 2131364639;
            final AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = 2131365692;
            final AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = 2131365693;
            final AppCompatTextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            // The root cast is the last check: a root that is not a ConstraintLayout fails with
            // ClassCastException even when all children were found.
            return new ProfileCardBinding((ConstraintLayout) rootView, titleText, detailLayout,
                    textOne, textTwo, imageOne, textThree, textFour, actionsRow, imageTwo,
                    textFive, textSix);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull final LayoutInflater inflater,
                                             final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps inflate from attaching, so parent only shapes the root's layout
        // params. addView below performs the attachment when asked, and then needs parent to be
        // non-null.
        final View root = inflater.inflate(2131559333, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
