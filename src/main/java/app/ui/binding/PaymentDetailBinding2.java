/*
 * Holds the eleven child views of a layout whose root is a LinearLayoutCompat, among them a close
 * image button, an action button, an input field, a terms view and a footer ConstraintLayout. The
 * one-argument inflate passes a null parent and no attach to the three-argument form. That form
 * inflates the layout, adds it to the parent if asked, and calls bind on the new root. bind looks
 * up each child by ID in a fixed order and throws NullPointerException naming the first one
 * missing. It casts the root only after all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.AutoRepurchaseBonusCV;
import com.dortedex.net.features.zenvaVik.ui.view.ZenvaVikInputFieldCV;
import com.dortedex.net.features.products.ui.views.pdp.ListAdditionalInformationCV;
import com.dortedex.net.payment.customviews.detail.DetailCardCV;
import com.dortedex.net.payment.customviews.detail.SummaryPackageCV;
import com.dortedex.net.payment.customviews.detail.TermsAndConditionCV;

public final class PaymentDetailBinding2 implements ViewBinding {

    /**
     * Root of the layout, taken by casting the view passed to bind rather than by an ID lookup.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final AutoRepurchaseBonusCV autoRepurchaseBonus;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final ButtonCV actionButton;

    @NonNull
    public final DetailCardCV detailCard;

    @NonNull
    public final ZenvaVikInputFieldCV zenvaVikInput;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ListAdditionalInformationCV additionalInfoList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final SummaryPackageCV summaryPackage;

    @NonNull
    public final TermsAndConditionCV termsAndCondition;

    /**
     * A ConstraintLayout nested under the root, found by its own ID and separate from rootLayout.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Only bind calls this, once every view is found, so no field is null. Arguments are matched
     * by position, so bind must pass them in exactly this order.
     */
    private PaymentDetailBinding2(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull AutoRepurchaseBonusCV autoRepurchaseBonus,
            @NonNull AppCompatImageButton closeButton,
            @NonNull ButtonCV actionButton,
            @NonNull DetailCardCV detailCard,
            @NonNull ZenvaVikInputFieldCV zenvaVikInput,
            @NonNull LinearLayout contentLayout,
            @NonNull ListAdditionalInformationCV additionalInfoList,
            @NonNull AppCompatTextView titleText,
            @NonNull SummaryPackageCV summaryPackage,
            @NonNull TermsAndConditionCV termsAndCondition,
            @NonNull ConstraintLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.autoRepurchaseBonus = autoRepurchaseBonus;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.detailCard = detailCard;
        this.zenvaVikInput = zenvaVikInput;
        this.contentLayout = contentLayout;
        this.additionalInfoList = additionalInfoList;
        this.titleText = titleText;
        this.summaryPackage = summaryPackage;
        this.termsAndCondition = termsAndCondition;
        this.footerLayout = footerLayout;
    }

    /**
     * Typed accessor for the root; getRoot returns the same object as a plain View to satisfy
     * ViewBinding.
     */
    @NonNull
    public LinearLayoutCompat getContentRoot() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getContentRoot();
    }

    /**
     * With a null parent the inflater has no parent to build the root's layout params from, and
     * the returned view is left unattached.
     */
    @NonNull
    public static PaymentDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDetailBinding2 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching still lets layout params be taken from it;
        // adding happens below only when requested, so parent must be non-null in that case or
        // addView throws.
        View root = inflater.inflate(2131558511, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentDetailBinding2 bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order, and a failure stops the method, so the exception always names
        // the earliest missing view.
        id = 2131362059;
        // The generic result is cast to the declared type here, so a view of another class under
        // this ID throws ClassCastException instead of reaching the null check.
        AutoRepurchaseBonusCV autoRepurchaseBonus = ViewBindings.findChildViewById(rootView, id);
        if (autoRepurchaseBonus == null) {
            // getResourceName is called only on this failure path, turning the numeric ID into a
            // readable name for the message.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362083;
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362455;
        ButtonCV actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362799;
        DetailCardCV detailCard = ViewBindings.findChildViewById(rootView, id);
        if (detailCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363069;
        ZenvaVikInputFieldCV zenvaVikInput = ViewBindings.findChildViewById(rootView, id);
        if (zenvaVikInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363756;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363878;
        ListAdditionalInformationCV additionalInfoList = ViewBindings.findChildViewById(rootView, id);
        if (additionalInfoList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364869;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364976;
        SummaryPackageCV summaryPackage = ViewBindings.findChildViewById(rootView, id);
        if (summaryPackage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131365169;
        TermsAndConditionCV termsAndCondition = ViewBindings.findChildViewById(rootView, id);
        if (termsAndCondition == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131365204;
        ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast last, so all eleven lookups have succeeded before a root that is not a
        // LinearLayoutCompat fails with ClassCastException.
        return new PaymentDetailBinding2(
                (LinearLayoutCompat) rootView,
                autoRepurchaseBonus,
                closeButton,
                actionButton,
                detailCard,
                zenvaVikInput,
                contentLayout,
                additionalInfoList,
                titleText,
                summaryPackage,
                termsAndCondition,
                footerLayout);
    }
}
