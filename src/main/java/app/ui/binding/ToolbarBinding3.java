/*
 * Binds the views of the R.layout.activity_toolbar screen to typed fields: two buttons and their
 * holder row, a back image, a RecyclerView, a BasicToolbarCV and a title. inflate and
 * inflateWithParent both build the tree and pass its root to bind. bind looks up seven ids in
 * order and casts the root to ConstraintLayout after they all succeed. A missing id throws a
 * NullPointerException naming the first one absent. inflate is the parentless form and simply
 * delegates with a null parent and no attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding3 implements ViewBinding {
    /**
     * The layout root as a ConstraintLayout, returned by both getRootLayout and getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    /**
     * The LinearLayoutCompat found by R.id.btn_AB_holder; firstButton and secondButton are looked
     * up separately by their own ids, and this binding does not check that they sit inside it.
     */
    @NonNull
    public final LinearLayoutCompat buttonRow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A BasicToolbarCV found by R.id.toolbar, stored as that type so its own methods are reachable
     * without a cast.
     */
    @NonNull
    public final BasicToolbarCV toolbar;

    @NonNull
    public final AppCompatTextView headerText;

    private ToolbarBinding3(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton, @NonNull LinearLayoutCompat buttonRow,
            @NonNull ImageView iconImage, @NonNull RecyclerView recyclerView,
            @NonNull BasicToolbarCV toolbar, @NonNull AppCompatTextView headerText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonRow = buttonRow;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.headerText = headerText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Passes a null parent, so the inflater has no container to build layout params from; this
     * form suits a root that gets its params elsewhere, such as when set as a screen's content.
     */
    @NonNull
    public static ToolbarBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * With attach false, a non-null parent only supplies layout params; the view is added to
     * parent solely when attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static ToolbarBinding3 inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven lookups run in fixed order from R.id.btn_A to R.id.txt_title; any null result breaks
     * out to the throw with id set to the lookup that failed.
     */
    @NonNull
    public static ToolbarBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_A;
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.btn_B;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.btn_AB_holder;
            LinearLayoutCompat buttonRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }
            // The image found by R.id.img_back is exposed as iconImage; go by the id when changing
            // the layout.
            id = R.id.img_back;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.rvPackageType;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.txt_title;
            AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups, so a root of another type with every
            // child present fails with ClassCastException.
            return new ToolbarBinding3((ConstraintLayout) rootView, firstButton, secondButton, buttonRow, iconImage, recyclerView, toolbar, headerText);
        }
        // Example: if R.id.rvPackageType is missing, the four earlier lookups succeed, id holds
        // R.id.rvPackageType, and getResourceName supplies its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
