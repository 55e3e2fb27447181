/*
 * Binds the byop_custom_fragment layout: inflate builds the tree, then ten required child views,
 * from the scroll container and toolbar to several feature-specific custom views, are collected
 * into final public fields beside a ConstraintLayout root. bind is the single path that checks the
 * tree: it looks up each id in a fixed order and throws on the first one absent, so every
 * constructed instance carries all ten references. Callers reach the views through the fields and
 * the root through getRoot or getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.byop.custom.ui.views.addOns.ByopAddOnsCV;
import com.dortedex.net.features.byop.custom.ui.views.subscription.ByopSubscriptionCV;
import com.dortedex.net.features.byop.edit.ui.views.ByopEditLoadingCV;
import com.dortedex.net.features.byop.edit.ui.views.ByopEditMainQuotaCV;
import com.dortedex.net.features.byop.edit.ui.views.ByopEditValidityCV;
import com.dortedex.net.features.byop.others.ui.views.ProgressStepCV;
import com.dortedex.net.features.byop.others.ui.views.SummaryFooterCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ByopCustomBinding implements ViewBinding {

    /**
     * Kept private and typed as ConstraintLayout; getRoot and getRootLayout both return this same
     * object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ByopAddOnsCV addOnsView;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final ByopEditLoadingCV loadingView;

    @NonNull
    public final ByopEditMainQuotaCV mainQuotaView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ProgressStepCV progressStep;

    @NonNull
    public final ByopSubscriptionCV subscriptionView;

    @NonNull
    public final BasicToolbarCV toolbar;

    @NonNull
    public final SummaryFooterCV summaryFooter;

    @NonNull
    public final ByopEditValidityCV validityView;

    /**
     * Private so that instances come only from bind, which has already confirmed that none of the
     * arguments is null.
     */
    private ByopCustomBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ByopAddOnsCV addOnsView,
            @NonNull CustomErrorView errorView,
            @NonNull ByopEditLoadingCV loadingView,
            @NonNull ByopEditMainQuotaCV mainQuotaView,
            @NonNull NestedScrollView scrollView,
            @NonNull ProgressStepCV progressStep,
            @NonNull ByopSubscriptionCV subscriptionView,
            @NonNull BasicToolbarCV toolbar,
            @NonNull SummaryFooterCV summaryFooter,
            @NonNull ByopEditValidityCV validityView
    ) {

        this.rootView = rootView;
        this.addOnsView = addOnsView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.mainQuotaView = mainQuotaView;
        this.scrollView = scrollView;
        this.progressStep = progressStep;
        this.subscriptionView = subscriptionView;
        this.toolbar = toolbar;
        this.summaryFooter = summaryFooter;
        this.validityView = validityView;
    }

    @NonNull
    public static ByopCustomBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets any failed lookup jump straight to the error path; id is
        // reassigned before each lookup, so if addOnsView and errorView resolve but loadingView
        // does not, the message carries R.id.loadingView's resource name.
        missingId:
        {

            id = R.id.addOnsView;
            ByopAddOnsCV addOnsView = (ByopAddOnsCV) ViewBindings.findChildViewById(rootView, id);
            if (addOnsView == null) break missingId;

            id = R.id.errorView;
            CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) break missingId;

            id = R.id.loadingView;
            ByopEditLoadingCV loadingView = (ByopEditLoadingCV) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;

            id = R.id.mainQuotaView;
            ByopEditMainQuotaCV mainQuotaView = (ByopEditMainQuotaCV) ViewBindings.findChildViewById(rootView, id);
            if (mainQuotaView == null) break missingId;

            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            id = R.id.progressStep;
            ProgressStepCV progressStep = (ProgressStepCV) ViewBindings.findChildViewById(rootView, id);
            if (progressStep == null) break missingId;

            id = R.id.subscriptionView;
            ByopSubscriptionCV subscriptionView = (ByopSubscriptionCV) ViewBindings.findChildViewById(rootView, id);
            if (subscriptionView == null) break missingId;

            // R.id.toolbar is also used by other bindings in this package; the lookup is scoped to
            // rootView, so a toolbar elsewhere in the window is not picked up.
            id = R.id.toolbar;
            BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            id = R.id.summaryFooter;
            SummaryFooterCV summaryFooter = (SummaryFooterCV) ViewBindings.findChildViewById(rootView, id);
            if (summaryFooter == null) break missingId;

            id = R.id.validityView;
            ByopEditValidityCV validityView = (ByopEditValidityCV) ViewBindings.findChildViewById(rootView, id);
            if (validityView == null) break missingId;

            // Reached only after all ten lookups succeed; the root cast throws ClassCastException
            // if the layout's root is not a ConstraintLayout.
            return new ByopCustomBinding((ConstraintLayout) rootView, addOnsView, errorView,
                    loadingView, mainQuotaView, scrollView, progressStep, subscriptionView,
                    toolbar, summaryFooter, validityView);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // names the layout id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ByopCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container and without attaching; the caller must place getRoot into a
        // view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ByopCustomBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {

        // attachToRoot is forced to false so that bind receives the inflated root itself; when
        // attachToParent is true the root is added afterwards, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.byop_custom_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Same object as getRootLayout, typed as View to match the overridden ViewBinding method.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
}
