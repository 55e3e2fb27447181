/*
 * Binds a ConstraintLayout screen made of an image, a button and a RecyclerView, exposing each
 * through a final field. Callers without a parent use the one-argument inflate, which delegates
 * with a null parent and no attaching; the three-argument form inflates detached, attaches on
 * request and then binds. bind checks ids in image, button, list order and throws on the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding4 implements ViewBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final RecyclerView list;

    @NonNull
    private final ConstraintLayout rootView;

    private RecyclerListBinding4(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatButton appCompatButton, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.image = appCompatImageView;
        this.button = appCompatButton;
        this.list = recyclerView;
    }

    @NonNull
    public static RecyclerListBinding4 bind(@NonNull View view) {
        // If the image and button resolve but the list does not, missingId holds the third id when
        // the throw runs.
        int missingId = 2131362336;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362336);
        if (appCompatImageView != null) {
            missingId = 2131362372;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362372);
            if (appCompatButton != null) {
                missingId = 2131364581;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131364581);
                if (recyclerView != null) {
                    // The root must be a ConstraintLayout for this cast to succeed.
                    return new RecyclerListBinding4((ConstraintLayout) view, appCompatImageView, appCompatButton, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static RecyclerListBinding4 inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent has to be paired with false, because true would call addView on null.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding4 inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is done by addView
        // below.
        View inflate = layoutInflater.inflate(2131558483, viewGroup, false);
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
