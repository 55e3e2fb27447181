/*
 * Binds a layout rooted at a ConstraintLayout that holds eight required child views, most of them
 * custom view classes, along with a scroll container and a divider. inflate produces the view tree
 * from a layout resource and passes the root to bind. bind fetches every child by ID and either
 * returns a binding holding them or throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.playground.core.ui.views.PGBonusCV;
import com.dortedex.net.features.playground.core.ui.views.PGEmptyCV;
import com.dortedex.net.features.playground.core.ui.views.PGHeaderCV;
import com.dortedex.net.features.playground.sureprize.ui.views.PGSureprizeCountDownCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaygroundLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PGBonusCV bonusView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PGSureprizeCountDownCV countDownView;

    @NonNull
    public final PGEmptyCV emptyView;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final PGHeaderCV headerView;

    @NonNull
    public final ButtonCV buttonView;

    /**
     * Only bind calls this, after every lookup is non-null, so all eight public fields hold real
     * views.
     */
    private PlaygroundLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull PGBonusCV bonusView, @NonNull View dividerView, @NonNull NestedScrollView scrollView, @NonNull PGSureprizeCountDownCV countDownView, @NonNull PGEmptyCV emptyView, @NonNull CustomErrorView errorView, @NonNull PGHeaderCV headerView, @NonNull ButtonCV buttonView) {
        this.rootView = rootView;
        this.bonusView = bonusView;
        this.dividerView = dividerView;
        this.scrollView = scrollView;
        this.countDownView = countDownView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.headerView = headerView;
        this.buttonView = buttonView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Parentless shortcut that delegates with parent null and attachToParent false, so the result
     * is never attached and gets no parent layout params.
     */
    @NonNull
    public static PlaygroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * The inflater always returns the layout root because attachToRoot is false; if attachToParent
     * is true, the root is added to parent through addView, so parent must not be null.
     */
    @NonNull
    public static PlaygroundLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558519, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static PlaygroundLayoutBinding bind(@NonNull View rootView) {
        // Custom view classes here are fetched as untyped results and cast after their null check;
        // a missing one is reported by ID, while one of the wrong class throws ClassCastException.
        int id = 2131362237;
        Object bonusView = ViewBindings.findChildViewById(rootView, id);
        if (bonusView != null) {
            PGBonusCV bonusViewnew = (PGBonusCV)bonusView;
            id = 2131362265;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
                id = 2131362274;
                NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = 2131362700;
                    Object countDownView = ViewBindings.findChildViewById(rootView, id);
                    if (countDownView != null) {
                        PGSureprizeCountDownCV countDownViewnew = (PGSureprizeCountDownCV)countDownView;
                        // These are the same IDs that AddOnDetailLayoutBinding uses for its empty
                        // and error views, but here they are cast to PGEmptyCV and
                        // CustomErrorView; which class is valid depends only on the layout this
                        // root came from.
                        id = 2131362916;
                        Object emptyView = ViewBindings.findChildViewById(rootView, id);
                        if (emptyView != null) {
                            PGEmptyCV emptyViewnew = (PGEmptyCV)emptyView;
                            id = 2131362948;
                            Object errorView = ViewBindings.findChildViewById(rootView, id);
                            if (errorView != null) {
                                CustomErrorView errorViewnew = (CustomErrorView)errorView;
                                id = 2131363181;
                                Object headerView = ViewBindings.findChildViewById(rootView, id);
                                if (headerView != null) {
                                    PGHeaderCV headerViewnew = (PGHeaderCV)headerView;
                                    id = 2131363390;
                                    ButtonCV buttonView = (ButtonCV)ViewBindings.findChildViewById(rootView, id);
                                    if (buttonView != null) {
                                        // Requires the root to be a ConstraintLayout; reached only
                                        // after all eight lookups pass.
                                        return new PlaygroundLayoutBinding((ConstraintLayout)rootView, bonusViewnew, dividerView, scrollView, countDownViewnew, emptyViewnew, errorViewnew, headerViewnew, buttonView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Because id is updated before each lookup, a missing headerView leaves it at 2131363181
        // and that resource name is what the exception reports; later views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * View-typed accessor required by ViewBinding, returning the same root as getRootView.
     */
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
