/*
 * Binds the image_text_pair layout, a ConstraintLayout root holding an AppCompat icon and two
 * AppCompat text views under the pair IDs. inflate builds the tree without attaching, optionally
 * adds it to parent, and hands it to bind, which checks the three children in order and throws on
 * the first that is missing. The root is stored twice, as the private rootView returned by getRoot
 * and as the public layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class ImageTextPairBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatTextView titleOne;

    @NonNull
    public final AppCompatTextView titleTwo;

    private ImageTextPairBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull ConstraintLayout layout,
            @NonNull AppCompatTextView titleOne,
            @NonNull AppCompatTextView titleTwo) {
        this.rootView = rootView;
        this.icon = icon;
        this.layout = layout;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
    }

    @NonNull
    public static ImageTextPairBinding2

    inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_text_pair, parent, false);
        // parent is dereferenced only on this branch, so a null parent is accepted when
        // attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextPairBinding2 bind(@NonNull View rootView) {
        int id;
        // A missing icon breaks out of this labeled block directly and missing titles fall off its
        // end; both paths reach the throw below with id naming the view not found.
        missingId:
        {
            id = R.id.pairIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.pairIcon);
            if (icon != null) {
                // The root is cast only once the icon exists; a root that is not a
                // ConstraintLayout then throws ClassCastException rather than the missing-view
                // error.
                ConstraintLayout layout = (ConstraintLayout) rootView;
                id = R.id.pairTitleOne;
                AppCompatTextView titleOne = ViewBindings.findChildViewById(rootView, R.id.pairTitleOne);
                if (titleOne != null) {
                    id = R.id.pairTitleTwo;
                    AppCompatTextView titleTwo = ViewBindings.findChildViewById(rootView, R.id.pairTitleTwo);
                    if (titleTwo != null) {
                        return new ImageTextPairBinding2(
                                layout,
                                icon,
                                layout,
                                titleOne,
                                titleTwo);
                    }
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
