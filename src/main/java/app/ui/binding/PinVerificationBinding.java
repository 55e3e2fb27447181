/*
 * Resolves and holds the sixteen child views of a PIN verification screen whose root is a
 * ConstraintLayout, including an error view, a PinView entry field, a submit button, resend and
 * help rows, timer and count texts, and a toolbar. Callers create it through one of two inflate
 * methods or by passing an existing root to bind; the single-argument inflate delegates with no
 * parent and no attachment. bind walks the ids in a fixed order and either returns a holder whose
 * sixteen fields are all set or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.chaos.view.PinView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinVerificationBinding implements ViewBinding {
    /**
     * Root of the inflated layout; kept private and exposed only through getRoot and
     * getRootLayout, which return this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is assigned once in the constructor from a non-null lookup result in
     * bind, so a caller may use them without null checks.
     */
    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ButtonCV submitButton;

    @NonNull
    public final PinView pinView;

    @NonNull
    public final LinearLayout resendLayout;

    @NonNull
    public final TextView resendText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout helpLayout;

    /**
     * Resolved from R.id.text_view rather than an id named after the field, so renaming either
     * side must keep the lookup in bind matched to the layout.
     */
    @NonNull
    public final TextView helpText;

    @NonNull
    public final BasicToolbarCV toolbar;

    /**
     * Private so that instances come only from bind, which passes only views it found; the
     * argument order matches the lookup order in bind.
     */
    private PinVerificationBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull CustomErrorView errorView,
                                   @NonNull TextView headerText,
                                   @NonNull LinearLayout infoLayout,
                                   @NonNull AppCompatImageView logoImage,
                                   @NonNull TextView descriptionText,
                                   @NonNull NestedScrollView scrollView,
                                   @NonNull ButtonCV submitButton,
                                   @NonNull PinView pinView,
                                   @NonNull LinearLayout resendLayout,
                                   @NonNull TextView resendText,
                                   @NonNull ImageView iconImage,
                                   @NonNull TextView timerText,
                                   @NonNull TextView countText,
                                   @NonNull LinearLayout helpLayout,
                                   @NonNull TextView helpText,
                                   @NonNull BasicToolbarCV toolbar) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.headerText = headerText;
        this.infoLayout = infoLayout;
        this.logoImage = logoImage;
        this.descriptionText = descriptionText;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.pinView = pinView;
        this.resendLayout = resendLayout;
        this.resendText = resendText;
        this.iconImage = iconImage;
        this.timerText = timerText;
        this.countText = countText;
        this.helpLayout = helpLayout;
        this.helpText = helpText;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Delegates to getRootLayout so both accessors return the same ConstraintLayout.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PinVerificationBinding bind(@NonNull View rootView) {
        // Sixteen lookups nest one inside the next in the order errorView, header_text,
        // info_layout, logo_image, description_text, nested_scroll_view, submit_button, pin_view,
        // resend_layout, resend_text, icon_image, timer_text, count_text, help_layout, text_view,
        // toolbar; id is overwritten before each so it always holds the id currently being
        // searched.
        int id = R.id.errorView;
        CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView != null) {
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText != null) {
                id = R.id.info_layout;
                LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                if (infoLayout != null) {
                    id = R.id.logo_image;
                    AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                    if (logoImage != null) {
                        id = R.id.description_text;
                        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                            id = R.id.nested_scroll_view;
                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = R.id.submit_button;
                                ButtonCV submitButton = ViewBindings.findChildViewById(rootView, id);
                                if (submitButton != null) {
                                    id = R.id.pin_view;
                                    // The lookup's return type is inferred from the assignment, so
                                    // a view under pin_view that is not a PinView fails with
                                    // ClassCastException here instead of reaching the null check.
                                    PinView pinView = ViewBindings.findChildViewById(rootView, id);
                                    if (pinView != null) {
                                        id = R.id.resend_layout;
                                        LinearLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (resendLayout != null) {
                                            id = R.id.resend_text;
                                            TextView resendText = ViewBindings.findChildViewById(rootView, id);
                                            if (resendText != null) {
                                                id = R.id.icon_image;
                                                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                if (iconImage != null) {
                                                    id = R.id.timer_text;
                                                    TextView timerText = ViewBindings.findChildViewById(rootView, id);
                                                    if (timerText != null) {
                                                        id = R.id.count_text;
                                                        TextView countText = ViewBindings.findChildViewById(rootView, id);
                                                        if (countText != null) {
                                                            id = R.id.help_layout;
                                                            LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (helpLayout != null) {
                                                                // If help_layout is present but text_view is not,
                                                                // the exception names text_view, not a help id.
                                                                id = R.id.text_view;
                                                                TextView helpText = ViewBindings.findChildViewById(rootView, id);
                                                                if (helpText != null) {
                                                                    id = R.id.toolbar;
                                                                    BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                    if (toolbar != null) {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // the root cast requires the layout's top element to
                                                                        // be a ConstraintLayout.
                                                                        return new PinVerificationBinding((ConstraintLayout) rootView,
                                                                                errorView, headerText, infoLayout, logoImage,
                                                                                descriptionText, scrollView, submitButton, pinView,
                                                                                resendLayout, resendText, iconImage, timerText, countText,
                                                                                helpLayout, helpText, toolbar);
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

        // Reached from any failed branch; getResourceName turns the numeric id into its full
        // resource name of the form package:id/entry, e.g. a missing submit_button gives a message
        // ending in id/submit_button.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PinVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that attach the root themselves; it passes a null parent
        // and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below rather than passed to the inflater, so the
        // inflater returns the new root instead of parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_pin_verification, parent, false);
        if (attachToParent) {
            // Runs only when asked, and then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
