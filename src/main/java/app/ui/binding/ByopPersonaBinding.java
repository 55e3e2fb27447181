/*
 * Binds the byop_persona screen: a frame layout root holding a main view, an error view, a loading
 * view and a toolbar. Both inflate overloads end in bind, which resolves the four children in
 * order and throws, naming the first missing id, if any lookup fails. Callers get every child
 * through non-null final fields, and getRoot returns the frame layout itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.byop.recommendation.ui.views.ByopPersonaLoadingCV;
import com.dortedex.net.features.byop.recommendation.ui.views.ByopPersonaMainCV;

public final class ByopPersonaBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ByopPersonaMainCV mainView;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final ByopPersonaLoadingCV loadingView;

    @NonNull
    public final BasicToolbarCV toolbar;

    private ByopPersonaBinding(
            @NonNull FrameLayout rootView,
            @NonNull ByopPersonaMainCV mainView,
            @NonNull CustomErrorView errorView,
            @NonNull ByopPersonaLoadingCV loadingView,
            @NonNull BasicToolbarCV toolbar
    ) {
        this.rootView = rootView;
        this.mainView = mainView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout params from
     * a parent; the caller attaches it later.
     */
    @NonNull
    public static ByopPersonaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ByopPersonaBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only supplies layout params here; attachment happens in the
        // addView call below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.byop_persona, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ByopPersonaBinding bind(@NonNull View rootView) {
        // The lookups run in the order main view, error view, loading view, toolbar, and the chain
        // stops at the first null so only that id is reported.
        int id = R.id.mainView;
        ByopPersonaMainCV mainView = ViewBindings.findChildViewById(rootView, id);
        if (mainView != null) {
            id = R.id.errorView;
            CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView != null) {
                id = R.id.loadingView;
                ByopPersonaLoadingCV loadingView = ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.toolbar;
                    BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The cast requires the root of byop_persona to be a FrameLayout; any
                        // other root type throws ClassCastException here.
                        return new ByopPersonaBinding((FrameLayout) rootView, mainView, errorView, loadingView, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
