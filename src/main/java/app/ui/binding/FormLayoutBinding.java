/*
 * Binds a form screen rooted at a ConstraintLayout, holding nineteen required child views, among
 * them text inputs, a ButtonCV and a BasicToolbarCV, each in a public final field. inflate, with
 * or without a parent, turns a layout resource into a view tree and passes its root to bind. bind
 * looks up the children by resource ID one after another and builds the binding once all are
 * found. If one is missing, it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormLayoutBinding implements ViewBinding {
    /**
     * The root handed to bind and the view every child lookup searches under; getRootView returns
     * it with its ConstraintLayout type and getRoot as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backImageView;

    /**
     * The four edit-text fields are not fetched together: bind reads first and second, then
     * submitButton before thirdEditText, and headerView before fourthEditText.
     */
    @NonNull
    public final AppCompatEditText firstEditText;

    @NonNull
    public final AppCompatEditText secondEditText;

    @NonNull
    public final ButtonCV submitButton;

    @NonNull
    public final AppCompatEditText thirdEditText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final AppCompatEditText fourthEditText;

    /**
     * Held as plain View; it is the only child bind stores without any cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView arrowView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView infoView;

    @NonNull
    public final AppCompatImageView closeView;

    /**
     * Fetched as an untyped result and cast only after its null check, so a missing toolbar is
     * reported by ID while a view of the wrong class under that ID throws ClassCastException
     * instead.
     */
    @NonNull
    public final BasicToolbarCV toolbarView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final AppCompatImageView logoView;

    /**
     * Private and reached only from bind after all nineteen lookups pass, so none of the public
     * fields can be null once a binding exists.
     */
    private FormLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backImageView, @NonNull AppCompatEditText firstEditText, @NonNull AppCompatEditText secondEditText, @NonNull ButtonCV submitButton, @NonNull AppCompatEditText thirdEditText, @NonNull AppCompatImageView iconView, @NonNull TextView headerView, @NonNull AppCompatEditText fourthEditText, @NonNull View dividerView, @NonNull AppCompatImageView arrowView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView priceView, @NonNull TextView amountView, @NonNull TextView infoView, @NonNull AppCompatImageView closeView, @NonNull BasicToolbarCV toolbarView, @NonNull TextView footerView, @NonNull AppCompatImageView logoView) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.submitButton = submitButton;
        this.thirdEditText = thirdEditText;
        this.iconView = iconView;
        this.headerView = headerView;
        this.fourthEditText = fourthEditText;
        this.dividerView = dividerView;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.amountView = amountView;
        this.infoView = infoView;
        this.closeView = closeView;
        this.toolbarView = toolbarView;
        this.footerView = footerView;
        this.logoView = logoView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent: the view is inflated without parent layout params and never
     * attached, leaving the caller to place getRoot into a hierarchy.
     */
    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * attachToRoot is always false in the inflate call so that the returned view is the layout
     * root rather than parent; attaching happens afterwards through addView, which needs parent to
     * be non-null when attachToParent is true.
     */
    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558457, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FormLayoutBinding bind(@NonNull View rootView) {
        // id names the lookup in progress and is replaced only once the previous view has been
        // found, which lets the shared throw at the end report exactly which view was absent.
        int id = 2131362004;
        AppCompatImageView backImageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
        if (backImageView != null) {
            id = 2131362504;
            AppCompatEditText firstEditText = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
            if (firstEditText != null) {
                id = 2131362509;
                AppCompatEditText secondEditText = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
                if (secondEditText != null) {
                    id = 2131362656;
                    ButtonCV submitButton = (ButtonCV)ViewBindings.findChildViewById(rootView, id);
                    if (submitButton != null) {
                        id = 2131362730;
                        AppCompatEditText thirdEditText = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
                        if (thirdEditText != null) {
                            id = 2131362731;
                            AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                            if (iconView != null) {
                                id = 2131362797;
                                TextView headerView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (headerView != null) {
                                    id = 2131362979;
                                    AppCompatEditText fourthEditText = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
                                    if (fourthEditText != null) {
                                        id = 2131363016;
                                        View dividerView = ViewBindings.findChildViewById(rootView, id);
                                        if (dividerView != null) {
                                            id = 2131363736;
                                            AppCompatImageView arrowView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                            if (arrowView != null) {
                                                // titleView, subtitleView and priceView use nearby
                                                // IDs, but bind treats each as an independent
                                                // required view; with subtitleView missing, id stays
                                                // 2131363792 and the failure names that resource
                                                // even though titleView was found.
                                                id = 2131363791;
                                                TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (titleView != null) {
                                                    id = 2131363792;
                                                    TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                    if (subtitleView != null) {
                                                        id = 2131363793;
                                                        TextView priceView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (priceView != null) {
                                                            id = 2131363796;
                                                            TextView amountView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (amountView != null) {
                                                                id = 2131363808;
                                                                TextView infoView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (infoView != null) {
                                                                    id = 2131364012;
                                                                    AppCompatImageView closeView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (closeView != null) {
                                                                        id = 2131365199;
                                                                        Object toolbarView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (toolbarView != null) {
                                                                            BasicToolbarCV toolbarViewnew = (BasicToolbarCV)toolbarView;
                                                                            id = 2131365225;
                                                                            TextView footerView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (footerView != null) {
                                                                                id = 2131365686;
                                                                                AppCompatImageView logoView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                if (logoView != null) {
                                                                                    // Built only when all nineteen lookups returned
                                                                                    // views; the ConstraintLayout cast on the root
                                                                                    // throws ClassCastException if bind was given a root
                                                                                    // of another type.
                                                                                    return new FormLayoutBinding((ConstraintLayout)rootView, backImageView, firstEditText, secondEditText, submitButton, thirdEditText, iconView, headerView, fourthEditText, dividerView, arrowView, titleView, subtitleView, priceView, amountView, infoView, closeView, toolbarViewnew, footerView, logoView);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each failed null check drops out of every enclosing if and lands here; getResourceName
        // maps id to its resource name, and the result is thrown as a NullPointerException rather
        // than returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Fulfils the ViewBinding contract by returning the same object as getRootView as a plain
     * View.
     */
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
