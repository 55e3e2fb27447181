/*
 * Binds the bonus_screen layout: a NestedScrollView root holding a guideline, a bonus card, two
 * image views and a content layout. inflate and inflateWithParent build the view tree and pass its
 * root to bind. bind looks up each child by ID in a fixed order and either builds the binding or
 * throws with the first ID it could not find. Every field is final, so a binding reflects the tree
 * as it was when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BonusCardCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusScreenBinding implements ViewBinding {
    @NonNull
    public final BonusCardCV bonusCard;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView imageFirst;

    @NonNull
    public final AppCompatImageView imageSecond;

    /**
     * Kept private and exposed twice: with its concrete type through getRootLayout, and as a plain
     * View through getRoot for the ViewBinding contract.
     */
    @NonNull
    private final NestedScrollView rootView;

    private BonusScreenBinding(@NonNull final NestedScrollView rootView,
            @NonNull final Guideline guideline, @NonNull final BonusCardCV bonusCard,
            @NonNull final AppCompatImageView imageFirst,
            @NonNull final AppCompatImageView imageSecond,
            @NonNull final ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.bonusCard = bonusCard;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static BonusScreenBinding bind(@NonNull final View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // lookup that just failed, ready to be turned into a readable name.
        int id;
        // Success returns from inside this block, so the code after it runs only when some break
        // has fired.
        missingId: {
            id = R.id.guideline;
            final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if ((guideline == null)) {
                break missingId;
            }

            id = R.id.bonusCard;
            final BonusCardCV bonusCard = (BonusCardCV) ViewBindings.findChildViewById(rootView, id);
            if ((bonusCard == null)) {
                break missingId;
            }

            // imageFirst is found under the actionButton ID, not an ID named after the field. That
            // ID must stay on the first image view in bonus_screen or bind will throw.
            id = R.id.actionButton;
            final AppCompatImageView imageFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if ((imageFirst == null)) {
                break missingId;
            }

            id = R.id.imageSecond;
            final AppCompatImageView imageSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if ((imageSecond == null)) {
                break missingId;
            }

            id = R.id.contentLayout;
            final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if ((contentLayout == null)) {
                break missingId;
            }

            // Assumes the top-level element of bonus_screen is a NestedScrollView. Any other root
            // fails here with ClassCastException even when every child was found.
            return new BonusScreenBinding((NestedScrollView) rootView, guideline, bonusCard, imageFirst,
                    imageSecond, contentLayout);
        }
        // getResourceName turns the numeric ID into its qualified package:type/name form. For
        // example, a missing guideline gives a message ending in id/guideline.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BonusScreenBinding inflate(@NonNull final LayoutInflater inflater) {
        // Has no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it somewhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static BonusScreenBinding inflateWithParent(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The root is never attached during inflation; when attachToParent is true, addView
        // attaches it afterwards. bind runs on the root in both cases.
        final View root = inflater.inflate(R.layout.bonus_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public NestedScrollView getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
