/*
 * Binds a ConstraintLayout-rooted layout holding a close button, an error view, an action button,
 * a title, a ViewPager2 and a page indicator. Two inflate overloads create the tree, and both end
 * in bind. bind resolves the six children in a fixed order and either builds the holder or throws
 * on the first one missing. Nothing here links the pager to its indicator or sets up any listener;
 * the class only keeps the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.net.customViews.CustomErrorView;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final PageIndicatorView pageIndicator;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order mirrors the lookup order in bind and differs from the field order; the call
     * in bind must keep the same sequence.
     */
    private ConstraintPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton closeButton,
            @NonNull CustomErrorView errorView, @NonNull AppCompatButton actionButton,
            @NonNull AppCompatTextView titleText, @NonNull ViewPager2 pager,
            @NonNull PageIndicatorView pageIndicator) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.errorView = errorView;
        this.pager = pager;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ConstraintPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root's layout_ attributes have no parent to be
        // resolved against and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With a parent supplied, the inflater uses it for layout parameters but does not attach;
        // attaching, when requested, happens through addView and needs a non-null parent.
        View root = inflater.inflate(2131558528, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintPagerBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // The lookups stop at the first missing view, so a layout missing both pager and
        // pageIndicator reports only the pager's ID.
        missingId: {
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131362617);
            if (closeButton == null) {
                id = 2131362617;
                break missingId;
            }

            CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, 2131362965);
            if (errorView == null) {
                id = 2131362965;
                break missingId;
            }

            // The same numeric ID is a ButtonCV in ConstraintButtonBinding but is cast to
            // AppCompatButton here; each cast depends only on this layout's own view.
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131364208);
            if (actionButton == null) {
                id = 2131364208;
                break missingId;
            }

            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364330);
            if (titleText == null) {
                id = 2131364330;
                break missingId;
            }

            // The pager and pageIndicator are stored side by side; this class does not connect
            // them.
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131365171);
            if (pager == null) {
                id = 2131365171;
                break missingId;
            }

            PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, 2131365174);
            if (pageIndicator == null) {
                id = 2131365174;
                break missingId;
            }

            return new ConstraintPagerBinding((ConstraintLayout) rootView, closeButton, errorView, actionButton,
                    titleText, pager, pageIndicator);
        }
        // Maps the recorded ID to its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
