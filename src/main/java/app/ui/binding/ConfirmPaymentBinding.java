/*
 * Holds the views of a layout whose root is a ConstraintLayout and which contains a toolbar view,
 * a NestedScrollView, two RecyclerViews, an error view, a button and several custom views. inflate
 * creates the layout, with no parent in the one-argument form, adds it to a parent only on
 * request, and passes the new root to bind. bind looks up twenty-seven required children in a
 * fixed order and throws on the first one missing. Only after that does it cast the root and build
 * the binding. All fields are final and set once, so a binding stays tied to the view tree it was
 * made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.customViews.IouConfirmationCV;
import com.dortedex.net.features.iou.customviews.IouSummaryCV;
import com.dortedex.net.features.payment.views.CrossSellNewCV;
import com.dortedex.net.payment.customviews.confirmation.AutoRepurchaseCV;
import com.dortedex.net.payment.customviews.confirmation.PaymentMethodCV;
import com.dortedex.net.payment.customviews.confirmation.VoucherCV;

public final class ConfirmPaymentBinding implements ViewBinding {

    /**
     * Root of the layout; bind does not find it by ID but casts the view it was given.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AutoRepurchaseCV autoRepurchase;

    /**
     * Held as a plain View, so only View methods are available on it without a further cast; any
     * view class with this ID is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ButtonCV buyButton;

    @NonNull
    public final CrossSellNewCV crossSellView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayoutCompat summaryLayout;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * One of two RecyclerViews in the binding; it is found by a different ID from paymentListView,
     * so each refers to its own child.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IouConfirmationCV iouConfirmation;

    @NonNull
    public final IouSummaryCV iouSummary;

    @NonNull
    public final LinearLayoutCompat detailsLayout;

    /**
     * Found like any other child, so it must lie somewhere under the root, though it need not be a
     * direct child.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PaymentMethodCV paymentMethod;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final RecyclerView paymentListView;

    /**
     * Declared as plain TextView rather than AppCompatTextView, so the layout may supply any
     * TextView subclass for this and the next two text fields.
     */
    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView middleText;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final BasicToolbarCV basicToolbar;

    @NonNull
    public final TextView voucherLabel;

    @NonNull
    public final VoucherCV voucherView;

    /**
     * Only bind calls this, after every view is found, so no field is ever null. The argument
     * order must match the order in which bind passes the views: many share a type, and a swap
     * would still compile but bind views to the wrong fields.
     */
    private ConfirmPaymentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AutoRepurchaseCV autoRepurchase,
            @NonNull View divider,
            @NonNull ButtonCV buyButton,
            @NonNull CrossSellNewCV crossSellView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayoutCompat summaryLayout,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView noteText,
            @NonNull CustomErrorView errorView,
            @NonNull ConstraintLayout innerLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull IouConfirmationCV iouConfirmation,
            @NonNull IouSummaryCV iouSummary,
            @NonNull LinearLayoutCompat detailsLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull PaymentMethodCV paymentMethod,
            @NonNull AppCompatTextView subtitleText,
            @NonNull LinearLayout footerLayout,
            @NonNull View separator,
            @NonNull RecyclerView paymentListView,
            @NonNull TextView topText,
            @NonNull TextView middleText,
            @NonNull TextView bottomText,
            @NonNull BasicToolbarCV basicToolbar,
            @NonNull TextView voucherLabel,
            @NonNull VoucherCV voucherView) {
        this.rootLayout = rootLayout;
        this.autoRepurchase = autoRepurchase;
        this.divider = divider;
        this.buyButton = buyButton;
        this.crossSellView = crossSellView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.summaryLayout = summaryLayout;
        this.priceText = priceText;
        this.noteText = noteText;
        this.errorView = errorView;
        this.innerLayout = innerLayout;
        this.recyclerView = recyclerView;
        this.iouConfirmation = iouConfirmation;
        this.iouSummary = iouSummary;
        this.detailsLayout = detailsLayout;
        this.scrollView = scrollView;
        this.paymentMethod = paymentMethod;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.separator = separator;
        this.paymentListView = paymentListView;
        this.topText = topText;
        this.middleText = middleText;
        this.bottomText = bottomText;
        this.basicToolbar = basicToolbar;
        this.voucherLabel = voucherLabel;
        this.voucherView = voucherView;
    }

    /**
     * Typed accessor for the root layout; getRoot returns the same object as a plain View.
     */
    @NonNull
    public ConstraintLayout getContentRoot() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getContentRoot();
    }

    /**
     * With no parent the inflater has no parent from which to build layout params for the root,
     * and the view is returned unattached for the caller to place.
     */
    @NonNull
    public static ConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmPaymentBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from it
        // without adding the view. The view is added only when attachToParent is true, and a null
        // parent then makes addView throw NullPointerException.
        View root = inflater.inflate(2131558449, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmPaymentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this fixed order and each throws when its view is absent, so the
        // exception names only the first missing view even if several are absent.
        id = 2131362059;
        // The generic result takes the type of the variable it is assigned to, so a view of the
        // wrong class under this ID fails here with ClassCastException.
        AutoRepurchaseCV autoRepurchase = ViewBindings.findChildViewById(rootView, id);
        if (autoRepurchase == null) {
            // The resource name is fetched only on this failure path, so a successful bind does no
            // name lookups.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362099;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362656;
        ButtonCV buyButton = ViewBindings.findChildViewById(rootView, id);
        if (buyButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362711;
        CrossSellNewCV crossSellView = ViewBindings.findChildViewById(rootView, id);
        if (crossSellView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362889;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362890;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362891;
        LinearLayoutCompat summaryLayout = ViewBindings.findChildViewById(rootView, id);
        if (summaryLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362892;
        AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362893;
        AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131362948;
        CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // A ConstraintLayout nested under the root, held apart from rootLayout because it is found
        // by its own ID.
        id = 2131363038;
        ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
        if (innerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363402;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363652;
        IouConfirmationCV iouConfirmation = ViewBindings.findChildViewById(rootView, id);
        if (iouConfirmation == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363659;
        IouSummaryCV iouSummary = ViewBindings.findChildViewById(rootView, id);
        if (iouSummary == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363660;
        LinearLayoutCompat detailsLayout = ViewBindings.findChildViewById(rootView, id);
        if (detailsLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364197;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364355;
        PaymentMethodCV paymentMethod = ViewBindings.findChildViewById(rootView, id);
        if (paymentMethod == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364793;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364964;
        // The declared type sets the cast applied to each result: this one expects
        // android.widget.LinearLayout, while summaryLayout and detailsLayout expect
        // LinearLayoutCompat.
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364974;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364978;
        RecyclerView paymentListView = ViewBindings.findChildViewById(rootView, id);
        if (paymentListView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364980;
        TextView topText = ViewBindings.findChildViewById(rootView, id);
        if (topText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131365154;
        TextView middleText = ViewBindings.findChildViewById(rootView, id);
        if (middleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131365156;
        TextView bottomText = ViewBindings.findChildViewById(rootView, id);
        if (bottomText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131365199;
        BasicToolbarCV basicToolbar = ViewBindings.findChildViewById(rootView, id);
        if (basicToolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131365225;
        TextView voucherLabel = ViewBindings.findChildViewById(rootView, id);
        if (voucherLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131365697;
        VoucherCV voucherView = ViewBindings.findChildViewById(rootView, id);
        if (voucherView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast only after every lookup succeeds, so a missing child is reported before
        // a root of the wrong type; a root that is not a ConstraintLayout then fails here with
        // ClassCastException.
        return new ConfirmPaymentBinding(
                (ConstraintLayout) rootView,
                autoRepurchase,
                divider,
                buyButton,
                crossSellView,
                titleText,
                iconImage,
                summaryLayout,
                priceText,
                noteText,
                errorView,
                innerLayout,
                recyclerView,
                iouConfirmation,
                iouSummary,
                detailsLayout,
                scrollView,
                paymentMethod,
                subtitleText,
                footerLayout,
                separator,
                paymentListView,
                topText,
                middleText,
                bottomText,
                basicToolbar,
                voucherLabel,
                voucherView);
    }
}
