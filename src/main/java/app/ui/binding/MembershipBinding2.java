/*
 * Gives typed access to the seven required views of membership_layout after they have been
 * inflated straight into a caller's parent. inflate adds the layout into parent and bind searches
 * that same parent, checking each id in order and throwing with the name of the first one absent.
 * The stored root is the parent passed to bind, typed only as View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.net.R;
import com.dortedex.net.features.lordenix.membership.ui.views.MembershipStatusCv;
import com.dortedex.net.features.lordenix.membership.ui.views.MembershipStepperCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MembershipBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView leftArrow;

    @NonNull
    public final AppCompatImageView rightArrow;

    /**
     * Typed only as View because bind keeps the lookup result without a cast, so a view of any
     * type with this id is accepted.
     */
    @NonNull
    public final View indicatorView;

    @NonNull
    public final MembershipStatusCv statusView;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Filled from R.id.stepperContainer, a different view from stepperView; both ids must exist
     * for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MembershipStepperCv stepperView;

    private MembershipBinding2(
            @NonNull View rootView,
            @NonNull AppCompatImageView leftArrow,
            @NonNull AppCompatImageView rightArrow,
            @NonNull View indicatorView,
            @NonNull MembershipStatusCv statusView,
            @NonNull ViewPager2 pager,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MembershipStepperCv stepperView
    ) {
        this.rootView = rootView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.indicatorView = indicatorView;
        this.statusView = statusView;
        this.pager = pager;
        this.contentLayout = contentLayout;
        this.stepperView = stepperView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MembershipBinding2 bind(@NonNull View rootView) {

        int id;
        // id tracks the lookup in progress; a null result breaks out with id still naming the
        // missing view, so a layout lacking right_arrow fails on the second check and reports that
        // name.
        missingId:
        {
            id = R.id.left_arrow;
            AppCompatImageView leftArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftArrow == null) break missingId;
            id = R.id.right_arrow;
            AppCompatImageView rightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) break missingId;
            id = R.id.indicatorView;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) break missingId;
            id = R.id.statusView;
            MembershipStatusCv statusView = (MembershipStatusCv) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) break missingId;
            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.stepperContainer;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.stepperView;
            MembershipStepperCv stepperView = (MembershipStepperCv) ViewBindings.findChildViewById(rootView, id);
            if (stepperView == null) break missingId;

            // rootView is passed through uncast, so this binding accepts any parent type, unlike
            // the bindings here that require a ConstraintLayout root.
            return new MembershipBinding2(rootView, leftArrow, rightArrow, indicatorView, statusView,
                    pager, contentLayout, stepperView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MembershipBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // Catches the run-time null the annotation cannot prevent, failing before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent alongside any children it already has; bind then
        // searches parent for the seven ids.
        inflater.inflate(R.layout.membership_layout, parent);
        return MembershipBinding2.bind(parent);
    }
}
