/*
 * Binds a FrameLayout-rooted card to its three required children: a plain View, a text view and an
 * image. bind finds them in divider, text, image order and throws on the first one absent. inflate
 * builds the layout detached, adds it to the parent only when asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameCardBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Parameter order follows bind's lookups, putting the text view before the image even though
     * the fields are declared the other way round.
     */
    private FrameCardBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = frameLayout;
        this.divider = view;
        this.title = appCompatTextView;
        this.image = appCompatImageView;
    }

    @NonNull
    public static FrameCardBinding bind(@NonNull View view) {
        int missingId = 2131362099;
        // The divider is looked up as a plain View, so any widget type with this id satisfies it,
        // unlike the typed casts that follow.
        View dividerView = ViewBindings.findChildViewById(view, 2131362099);
        if (dividerView != null) {
            missingId = 2131362506;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362506);
            if (appCompatTextView != null) {
                missingId = 2131365085;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131365085);
                if (appCompatImageView != null) {
                    // The root must be a FrameLayout or this cast throws ClassCastException.
                    return new FrameCardBinding((FrameLayout) view, dividerView, appCompatTextView, appCompatImageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FrameCardBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating detached and then calling addView gives an attached tree only when
        // attachToParent is true; otherwise the caller must place the returned root itself.
        View inflate = layoutInflater.inflate(2131559270, viewGroup, false);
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
    public FrameLayout getRootLayout() {
        return this.rootView;
    }
}
