/*
 * Binds a success screen whose FrameLayout root holds two ButtonCV buttons, a PGSuccessCV view and
 * a NestedScrollView. Construction goes inflate to bind to the private constructor: inflate builds
 * the tree from fragment_pg_success, attaches it only on request, and bind resolves the four
 * children in order, returning a full holder or throwing for the first absent id. The
 * single-argument inflate is the same call with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.features.playground.core.ui.views.PGSuccessCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaygroundSuccessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * primaryButton and secondaryButton share the ButtonCV type, so they are told apart only by
     * their ids, primary_button and secondary_button; swapping the ids in the layout would swap
     * the fields without any error.
     */
    @NonNull
    public final ButtonCV primaryButton;

    @NonNull
    public final PGSuccessCV successView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ButtonCV secondaryButton;

    private PlaygroundSuccessBinding(@NonNull FrameLayout rootView,
                                     @NonNull ButtonCV primaryButton,
                                     @NonNull PGSuccessCV successView,
                                     @NonNull NestedScrollView scrollView,
                                     @NonNull ButtonCV secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.successView = successView;
        this.scrollView = scrollView;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootFrame();
    }

    @NonNull
    public FrameLayout getRootFrame() {
        return rootView;
    }

    @NonNull
    public static PlaygroundSuccessBinding bind(@NonNull View rootView) {
        // Order is primary_button, successView, scroll_view, secondary_button; e.g. a layout
        // lacking both scroll_view and secondary_button reports only scroll_view, because the
        // search stops at the first miss.
        int id = R.id.primary_button;
        ButtonCV primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = R.id.successView;
            PGSuccessCV successView = ViewBindings.findChildViewById(rootView, id);
            if (successView != null) {
                id = R.id.scroll_view;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = R.id.secondary_button;
                    ButtonCV secondaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        return new PlaygroundSuccessBinding((FrameLayout) rootView,
                                primaryButton, successView, scrollView, secondaryButton);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PlaygroundSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaygroundSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root itself, which bind needs; attaching is
        // done by addView below.
        View root = inflater.inflate(R.layout.fragment_pg_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
