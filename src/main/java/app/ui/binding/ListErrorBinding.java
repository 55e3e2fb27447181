/*
 * Binds a layout rooted in a FrameLayout to six required children: two RecyclerViews, an image, a
 * text view, a CustomErrorView and a ConstraintLayout. inflate creates the tree from a layout
 * resource, adds it to the parent only on request, and passes it to bind. bind resolves each child
 * by id in a fixed order, then casts the root and builds the binding, or throws naming the first
 * child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListErrorBinding implements ViewBinding {
    /**
     * The same object that getRoot returns, kept with its FrameLayout type for getRootLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView emptyIcon;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final ConstraintLayout contentLayout;

    private ListErrorBinding(@NonNull final FrameLayout rootLayout, @NonNull final AppCompatImageView emptyIcon, @NonNull final RecyclerView firstList, @NonNull final CustomErrorView errorView, @NonNull final RecyclerView secondList, @NonNull final AppCompatTextView emptyText, @NonNull final ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.emptyIcon = emptyIcon;
        this.firstList = firstList;
        this.errorView = errorView;
        this.secondList = secondList;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static ListErrorBinding bind(@NonNull final View rootView) {
        // id holds the view being looked up and is reported if that view is missing
        int id;
        // On a null lookup, control breaks here past the return with id at that view. For example,
        // if firstList is found but errorView is not, the exception names errorView's resource and
        // secondList is never looked up.
        missingId:
        {
            id = 2131362094;
            final AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = 2131362236;
            // firstList and secondList share the RecyclerView type, so only their ids tell them
            // apart; swapping the two ids would swap the fields without any error.
            final RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = 2131362240;
            final CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = 2131362252;
            final RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = 2131363827;
            final AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131363982;
            final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // All six children are checked before this cast, so a root that is not a FrameLayout
            // only fails here, with ClassCastException.
            return new ListErrorBinding((FrameLayout) rootView, emptyIcon, firstList, errorView,
                    secondList, emptyText, contentLayout);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListErrorBinding inflate(@NonNull final LayoutInflater inflater,
                                           final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached, so the parent contributes only layout params. Attachment is left to
        // the addView below, which needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(2131559052, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
