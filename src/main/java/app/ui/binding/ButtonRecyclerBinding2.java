/*
 * Binds the button, image, list and title views of the R.layout.list_cv_2_1 layout to typed
 * fields. inflateWithParent inflates the layout and hands the new root to bind. bind looks up four
 * child ids in order, casts each one to its widget type and then casts the root to
 * ConstraintLayout. A missing id ends the lookup early with a NullPointerException naming that id.
 * Instances come only from bind, so every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRecyclerBinding2 implements ViewBinding {
    /**
     * The layout root; the ConstraintLayout cast in bind requires the layout's top element to be
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ButtonCV button;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    private ButtonRecyclerBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ButtonCV button,
            @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates without attaching so layout params can come from parent, and adds the root itself
     * only when attachToParent is true; in that case parent must be non-null. The root is added
     * before bind runs, so a failed bind leaves it in parent.
     */
    @NonNull
    public static ButtonRecyclerBinding2 inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_cv_2_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order button, imageView, benefit, titleText, and the first null stops the
     * search. Note that the R.id.benefit view is exposed as the field recyclerView.
     */
    @NonNull
    public static ButtonRecyclerBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.benefit;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast happens after the four lookups, so a root that is not a
            // ConstraintLayout but has all four children fails with ClassCastException.
            return new ButtonRecyclerBinding2((ConstraintLayout) rootView, button, imageView, recyclerView, titleText);
        }
        // Example: if only R.id.titleText is missing, three lookups succeed, id ends as
        // R.id.titleText, and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
