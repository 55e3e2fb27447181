/*
 * Binds a ConstraintLayout root holding one required BasicToolbarCV child. inflate without a
 * parent delegates with null and false; the full form inflates detached, attaches on request and
 * binds. bind throws with the toolbar's id if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.customViews.BasicToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BasicToolbarCV toolbar;

    private ToolbarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BasicToolbarCV basicToolbarCV) {
        this.rootView = constraintLayout;
        this.toolbar = basicToolbarCV;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // With a single lookup missingId never changes, but it keeps the message tied to the same
        // id as the lookup.
        int missingId = 2131365199;
        BasicToolbarCV basicToolbarCV = (BasicToolbarCV) ViewBindings.findChildViewById(view, 2131365199);
        if (basicToolbarCV != null) {
            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new ToolbarBinding((ConstraintLayout) view, basicToolbarCV);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true needs a non-null parent because addView is called on it.
        View inflate = layoutInflater.inflate(2131559050, viewGroup, false);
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
