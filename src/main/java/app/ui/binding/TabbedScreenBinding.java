/*
 * Binds the tabbed_screen layout, rooted at a ConstraintLayout, to a Group, a title, error and
 * loading views, a toolbar, a tab layout and a ViewPager2. inflate builds the view unattached,
 * optionally adds it to a parent, and then calls bind; bind may also be used directly on an
 * existing tree. bind looks up the seven ids in order and builds the binding only when all of them
 * exist. Otherwise it names the first missing id in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.views.VoucherSubsLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabbedScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found by id like any other child, so bind fails if the layout does not declare this Group.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final VoucherSubsLoadingCV loadingView;

    @NonNull
    public final BasicToolbarCV toolbar;

    @NonNull
    public final TabLayoutCV tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private TabbedScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group contentGroup,
            @NonNull AppCompatTextView titleText,
            @NonNull CustomErrorView errorView,
            @NonNull VoucherSubsLoadingCV loadingView,
            @NonNull BasicToolbarCV toolbar,
            @NonNull TabLayoutCV tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootView;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent, so the root's layout_* attributes
     * are not turned into LayoutParams.
     */
    @NonNull
    public static TabbedScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabbedScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent, if any, only supplies LayoutParams; attaching happens
        // solely through the addView below.
        View view = inflater.inflate(R.layout.tabbed_screen, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TabbedScreenBinding bind(@NonNull View view) {
        // Updated before each lookup, so on failure it identifies the view that was missing.
        int id;
        id = R.id.contentGroup;
        Group contentGroup = ViewBindings.findChildViewById(view, id);
        if (contentGroup != null) {
            // The title field is looked up under R.id.tabbedTitleText, not titleText.
            id = R.id.tabbedTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.errorView;
                CustomErrorView errorView = ViewBindings.findChildViewById(view, id);
                if (errorView != null) {
                    id = R.id.loadingView;
                    VoucherSubsLoadingCV loadingView = ViewBindings.findChildViewById(view, id);
                    if (loadingView != null) {
                        id = R.id.toolbar;
                        BasicToolbarCV toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = R.id.tabLayout;
                            TabLayoutCV tabLayout = ViewBindings.findChildViewById(view, id);
                            if (tabLayout != null) {
                                id = R.id.viewPager;
                                ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                                if (viewPager != null) {
                                    // The root is cast only after all seven children were found,
                                    // so a root that is not a ConstraintLayout fails with
                                    // ClassCastException at this point.
                                    return new TabbedScreenBinding((ConstraintLayout) view, contentGroup, titleText, errorView, loadingView, toolbar, tabLayout, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tabLayout is missing, id holds R.id.tabLayout and viewPager is never
        // searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
