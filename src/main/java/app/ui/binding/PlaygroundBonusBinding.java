/*
 * Binds the playground_bonus screen: a constraint layout root with a background view, a scroll
 * view, empty-state and error views, a header, a tab layout and a ViewPager2. inflate creates the
 * root without attaching it, optionally adds it to a parent, and hands it to bind. bind resolves
 * the seven children in a fixed order, reusing one id variable so that the thrown exception names
 * the first missing view. All fields are final and set once, so the references stay fixed for the
 * binding's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.playground.bonus.view.PGBonusEmptyStateCV;
import com.dortedex.net.features.playground.core.ui.views.PGHeaderCV;

public final class PlaygroundBonusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PGBonusEmptyStateCV emptyStateView;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final PGHeaderCV headerView;

    @NonNull
    public final TabLayoutCV tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private PlaygroundBonusBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View background,
            @NonNull NestedScrollView scrollView,
            @NonNull PGBonusEmptyStateCV emptyStateView,
            @NonNull CustomErrorView errorView,
            @NonNull PGHeaderCV headerView,
            @NonNull TabLayoutCV tabLayout,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.background = background;
        this.scrollView = scrollView;
        this.emptyStateView = emptyStateView;
        this.errorView = errorView;
        this.headerView = headerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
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

    /**
     * Inflates with no parent, so the root has no parent layout params and is not attached; the
     * caller places it later.
     */
    @NonNull
    public static PlaygroundBonusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaygroundBonusBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Supplying the parent with attachToRoot false gives the root the parent's layout params
        // while the explicit addView handles attachment; a null parent fails there when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.playground_bonus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaygroundBonusBinding bind(@NonNull View rootView) {
        // Seven lookups in order: background, scroll view, empty state, error view, header, tabs,
        // pager; each runs only after the previous one succeeded.
        int id = R.id.background;
        View background = ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                id = R.id.emptyStateView;
                PGBonusEmptyStateCV emptyStateView = ViewBindings.findChildViewById(rootView, id);
                if (emptyStateView != null) {
                    id = R.id.errorView;
                    CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
                    if (errorView != null) {
                        id = R.id.headerView;
                        PGHeaderCV headerView = ViewBindings.findChildViewById(rootView, id);
                        if (headerView != null) {
                            id = R.id.tabLayout;
                            TabLayoutCV tabLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tabLayout != null) {
                                id = R.id.viewPager;
                                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                if (viewPager != null) {
                                    // Construction happens only after every lookup succeeds; the
                                    // cast requires the layout's root to be a ConstraintLayout.
                                    return new PlaygroundBonusBinding((ConstraintLayout) rootView, background, scrollView, emptyStateView, errorView, headerView, tabLayout, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup's value, so a layout missing both the header and the
        // tabs reports only the header.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
