/*
 * Binds the melderen_payment layout: a scroll-view root holding two ButtonCV buttons, a
 * DataMelderenCV, a HeaderMelderenCv, a BasicToolbarCV and two text views. Callers get an instance
 * from one of two inflate overloads, which both end in bind, or from bind on a root they inflated
 * themselves. bind looks the children up in a fixed order and stops at the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.payment.views.DataMelderenCV;
import com.dortedex.net.features.payment.views.HeaderMelderenCv;

/**
 * Holds the views of R.layout.melderen_payment. Every field is non-null because bind builds an
 * instance only after all seven children are found.
 */
public final class MelderenPaymentBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView because bind casts the received root to that class; getRoot
     * exposes it as a plain View and getRootScrollView as the concrete type.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ButtonCV primaryButton;
    @NonNull
    public final DataMelderenCV melderenData;
    @NonNull
    public final ButtonCV secondaryButton;
    @NonNull
    public final HeaderMelderenCv headerView;
    @NonNull
    public final BasicToolbarCV toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    private MelderenPaymentBinding(@NonNull NestedScrollView rootView, @NonNull ButtonCV primaryButton,
            @NonNull DataMelderenCV melderenData, @NonNull ButtonCV secondaryButton,
            @NonNull HeaderMelderenCv headerView, @NonNull BasicToolbarCV toolbar,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.melderenData = melderenData;
        this.secondaryButton = secondaryButton;
        this.headerView = headerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public NestedScrollView getRootScrollView() {
        return rootView;
    }

    @NonNull
    public static MelderenPaymentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent provide layout parameters for the
        // root without adding it; the add happens only below and only when attachToParent is true,
        // in which case parent must be non-null.
        View root = inflater.inflate(R.layout.melderen_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MelderenPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to derive layout parameters from, so
        // the root element's layout attributes are not applied until the caller adds the view
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelderenPaymentBinding bind(@NonNull View root) {
        int id;
        // The id variable records the lookup in progress; a break carries it to the error path so
        // the exception names exactly the view that was not found. primary_button is checked first
        // and subtitle_text last.
        missing_id: {
            id = R.id.primary_button;
            ButtonCV primaryButton = ViewBindings.findChildViewById(root, id);
            if (primaryButton == null) {
                break missing_id;
            }

            id = R.id.melderen_data;
            DataMelderenCV melderenData = ViewBindings.findChildViewById(root, id);
            if (melderenData == null) {
                break missing_id;
            }

            id = R.id.secondary_button;
            ButtonCV secondaryButton = ViewBindings.findChildViewById(root, id);
            if (secondaryButton == null) {
                break missing_id;
            }

            id = R.id.header_view;
            HeaderMelderenCv headerView = ViewBindings.findChildViewById(root, id);
            if (headerView == null) {
                break missing_id;
            }

            id = R.id.toolbar;
            BasicToolbarCV toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missing_id;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missing_id;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missing_id;
            }

            // Fails with ClassCastException rather than the missing-view exception if the layout's
            // root is not a NestedScrollView.
            return new MelderenPaymentBinding((NestedScrollView) root, primaryButton, melderenData, secondaryButton,
                    headerView, toolbar, titleText, subtitleText);
        }
        String missingId = root.getResources().getResourceName(id);
        // The NullPointerException here signals a layout that lacks one of the required ids, not a
        // null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
