/*
 * Binds a form screen rooted at a NestedScrollView with ten required children: a button, an edit
 * text, three text views, a ProgressBar, a RelativeLayout, a spinner, a BasicToolbarCV and an
 * inner ConstraintLayout. bind walks the ids one at a time, nesting deeper with each success, and
 * returns only when all ten resolve; the first absent one ends the walk with an exception naming
 * it. Both inflate overloads build the tree, attach it to a parent only when asked, and then hand
 * it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dortedex.net.customViews.BasicToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and non-null, so callers can use them without checks once bind has
 * returned.
 */
public final class ScrollFormBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final RelativeLayout progress;

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatSpinner spinner;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final BasicToolbarCV toolbar;

    @NonNull
    public final AppCompatTextView value;

    @NonNull
    public final ProgressBar widgetProgressLoading;

    /**
     * The eleven arguments are in lookup order, root first, not in field declaration order; a new
     * view must be threaded through bind, this signature and the assignment block together.
     */
    private ScrollFormBinding(@NonNull NestedScrollView nestedScrollView, @NonNull AppCompatButton appCompatButton, @NonNull AppCompatEditText appCompatEditText, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout, @NonNull AppCompatSpinner appCompatSpinner, @NonNull AppCompatTextView appCompatTextView3, @NonNull BasicToolbarCV basicToolbarCV, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = nestedScrollView;
        this.button = appCompatButton;
        this.input = appCompatEditText;
        this.label = appCompatTextView;
        this.value = appCompatTextView2;
        this.widgetProgressLoading = progressBar;
        this.progress = relativeLayout;
        this.spinner = appCompatSpinner;
        this.subtitle = appCompatTextView3;
        this.toolbar = basicToolbarCV;
        this.layout = constraintLayout;
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View view) {
        // missingId is overwritten before each of the ten lookups, so the exception names the
        // first gap; for example, with the button and edit text present but the first text view
        // absent, it holds the third id.
        int missingId = 2131362384;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362384);
        if (appCompatButton != null) {
            missingId = 2131362905;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362905);
            if (appCompatEditText != null) {
                missingId = 2131363800;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363800);
                if (appCompatTextView != null) {
                    missingId = 2131363805;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363805);
                    if (appCompatTextView2 != null) {
                        missingId = 2131364525;
                        // The ProgressBar and the RelativeLayout are separate children with
                        // separate ids; the public field progress holds the RelativeLayout, not
                        // this bar.
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131364525);
                        if (progressBar != null) {
                            missingId = 2131364602;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131364602);
                            if (relativeLayout != null) {
                                missingId = 2131364882;
                                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, 2131364882);
                                if (appCompatSpinner != null) {
                                    missingId = 2131365102;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365102);
                                    if (appCompatTextView3 != null) {
                                        missingId = 2131365199;
                                        // BasicToolbarCV is cast directly, so the view at this id
                                        // must be that class or a subclass.
                                        BasicToolbarCV basicToolbarCV = (BasicToolbarCV) ViewBindings.findChildViewById(view, 2131365199);
                                        if (basicToolbarCV != null) {
                                            missingId = 2131365666;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131365666);
                                            if (constraintLayout != null) {
                                                // The cast requires the root to be a
                                                // NestedScrollView; the ConstraintLayout found just
                                                // above is a child, not the root.
                                                return new ScrollFormBinding((NestedScrollView) view, appCompatButton, appCompatEditText, appCompatTextView, appCompatTextView2, progressBar, relativeLayout, appCompatSpinner, appCompatTextView3, basicToolbarCV, constraintLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and attachToParent false, leaving the returned root for the
        // caller to place.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent only informs layout params; a true flag with a null parent would
        // throw at addView.
        View inflate = layoutInflater.inflate(2131558545, viewGroup, false);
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

    /**
     * Returns the root with its concrete NestedScrollView type, which getRoot widens to View.
     */
    @NonNull
    public NestedScrollView getRootLayout() {
        return this.rootView;
    }
}
