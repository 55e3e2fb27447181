/*
 * Binds the views of the R.layout.list_cv_2_4 layout to typed fields so callers can reach them
 * without calling findViewById themselves. Callers use inflateWithParent to build the view tree,
 * or bind for a tree that already exists. Either way, bind looks up thirteen child ids in a fixed
 * order and casts each view to its widget type. It returns a binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id it could not find. The
 * fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding2 implements ViewBinding {
    /**
     * Top view of the inflated layout, cast to ConstraintLayout in bind; getRootLayout and getRoot
     * both return it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Held as a plain View because bind applies no cast to the R.id.line1 lookup, so any view type
     * works under that id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatImageView imageThree;

    /**
     * A nested ConstraintLayout found by R.id.linear; it is a different view from rootLayout,
     * which is the root itself.
     */
    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Private, so only bind creates instances, and only after all thirteen lookups returned
     * non-null views.
     */
    private ActionPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatTextView titleText, @NonNull ImageView iconImage, @NonNull View divider,
            @NonNull ImageView logoImage, @NonNull AppCompatTextView bodyText, @NonNull AppCompatImageView imageOne,
            @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
            @NonNull ConstraintLayout innerLayout, @NonNull AppCompatTextView labelText,
            @NonNull AppCompatButton secondaryButton, @NonNull AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.logoImage = logoImage;
        this.bodyText = bodyText;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.innerLayout = innerLayout;
        this.labelText = labelText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with attach set to false so the inflater can take layout params from parent without
     * adding the view, then adds it by hand only when attachToParent is true. A true flag with a
     * null parent fails at addView. Because bind runs after addView, a missing view throws while
     * the root is already in parent.
     */
    @NonNull
    public static ActionPanelBinding2 inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_cv_2_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a labeled block as a shared failure exit: any null lookup breaks out past the return to
     * the throw below, so the success path stays linear.
     */
    @NonNull
    public static ActionPanelBinding2 bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it names the view that was
        // missing; the lookup order decides which id gets reported when several are absent.
        int id;
        missingId: {
            id = R.id.btn1;
            AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.cvtitle;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.line1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.logo;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            id = R.id.tvcv;
            AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            id = R.id.netflix;
            AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.disney;
            AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.viu;
            AppCompatImageView imageThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }
            id = R.id.linear;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }
            id = R.id.tvlabel;
            AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.btn2;
            AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.tv_4;
            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups. A root of another
            // type with every child present therefore fails with ClassCastException, not with the
            // missing-view message.
            return new ActionPanelBinding2((ConstraintLayout) rootView, primaryButton, titleText, iconImage, divider, logoImage, bodyText, imageOne, imageTwo, imageThree, innerLayout, labelText, secondaryButton, footerText);
        }
        // Example: if R.id.tvcv is absent, the lookups through R.id.logo succeed, id is set to
        // R.id.tvcv and the null result breaks out. getResourceName then turns that int into its
        // full resource name, which becomes the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * ViewBinding contract method; it delegates to getRootLayout so both accessors return the same
     * object.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
