/*
 * Binds the onboarding layout: a constraint layout root holding an image, a page indicator, a
 * relative content layout, an action button and a ViewPager2. Both inflate overloads create the
 * root from the resource and end in bind, which resolves the five children in a fixed order. A
 * missing child stops the chain and raises an exception naming its id, so every returned binding
 * has all references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.net.R;
import com.rd.PageIndicatorView;

public final class OnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final PageIndicatorView pageIndicator;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ViewPager2 viewPager;

    private OnboardingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView,
            @NonNull PageIndicatorView pageIndicator,
            @NonNull RelativeLayout contentLayout,
            @NonNull AppCompatButton actionButton,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.pageIndicator = pageIndicator;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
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
     * Without a parent the root gets no layout params from a parent and stays detached until the
     * caller adds it somewhere.
     */
    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the addView below decides attachment; when attachToParent is
        // true the parent must be non-null.
        View root = inflater.inflate(R.layout.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        // Order of lookups: image, page indicator, content layout, button, pager; each check runs
        // only if the previous lookup succeeded.
        int id = R.id.imageView;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.pageIndicator;
            PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator != null) {
                id = R.id.rContent;
                RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = R.id.rbNext;
                    AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = R.id.vpImage;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                            // The root must be a ConstraintLayout for this cast; the five children
                            // are stored as found.
                            return new OnboardingBinding((ConstraintLayout) rootView, imageView, pageIndicator, contentLayout, actionButton, viewPager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
