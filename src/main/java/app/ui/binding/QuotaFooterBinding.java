/*
 * Holds typed references into a footer layout rooted at a ConstraintLayout: a divider, an icon, a
 * quota footer custom view and two text views. inflate creates the tree from a fixed layout,
 * optionally attaches it, and passes the root to bind. bind finds each child in turn and throws,
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;
import com.dortedex.net.features.byop.custom.ui.views.quota.ByopMainQuotaFooterCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuotaFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound as a plain View, so a view of any type carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ByopMainQuotaFooterCV quotaFooter;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    private QuotaFooterBinding(@NonNull ConstraintLayout rootLayout, @NonNull View separatorView, @NonNull AppCompatImageView iconImage, @NonNull ByopMainQuotaFooterCV quotaFooter, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.separatorView = separatorView;
        this.iconImage = iconImage;
        this.quotaFooter = quotaFooter;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static QuotaFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params for the root here; the inflater does not attach it.
        // When attachToParent is true, addView is then called, so parent must not be null in that
        // case.
        View root = inflater.inflate(2131558823, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuotaFooterBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.divider;
            // findChildViewById returns null rather than throwing when no view has this id, and
            // that null is what triggers the break below.
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.iv_limit_benefits;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.my_package_quota_footer;
            ByopMainQuotaFooterCV quotaFooter = ViewBindings.findChildViewById(rootView, id);
            if (quotaFooter == null) {
                break missingId;
            }

            id = R.id.tv_title_footer;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_description_footer;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. getRootLayout and getRoot both
            // return this same object.
            return new QuotaFooterBinding((ConstraintLayout) rootView, separatorView, iconImage,
                    quotaFooter, titleText, valueText);
        }
        // For example, if divider and iv_limit_benefits are found but my_package_quota_footer is
        // not, id holds my_package_quota_footer and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
