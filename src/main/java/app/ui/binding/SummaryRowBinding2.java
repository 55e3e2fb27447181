/*
 * Binds a layout rooted in a FrameLayout to four required children: an image, a LinearLayoutCompat
 * and two text views. inflate creates the tree from a layout resource, attaches it to the parent
 * only when asked, and passes it to bind. bind resolves the children in a fixed order and either
 * builds the binding or throws, naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryRowBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayoutCompat buttonRow;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    private SummaryRowBinding2(@NonNull final FrameLayout rootLayout, @NonNull final AppCompatImageView icon, @NonNull final LinearLayoutCompat buttonRow, @NonNull final AppCompatTextView firstText, @NonNull final AppCompatTextView secondText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.buttonRow = buttonRow;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static SummaryRowBinding2 bind(@NonNull final View rootView) {
        // id holds the view being looked up and is reported if that view is missing
        int id;
        // Each null result breaks out of this block. If icon and buttonRow are found but firstText
        // is not, id still holds firstText's resource, secondText is never looked up, and the
        // throw below names firstText.
        missingId:
        {
            id = 2131363329;
            final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131363787;
            final LinearLayoutCompat buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = 2131365472;
            final AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131365473;
            final AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The cast happens only after all four children are found; a root that is not a
            // FrameLayout fails here with ClassCastException.
            return new SummaryRowBinding2((FrameLayout) rootView, icon, buttonRow, firstText,
                    secondText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SummaryRowBinding2 inflate(@NonNull final LayoutInflater inflater,
                                             final ViewGroup parent, final boolean attachToParent) {
        // The parent, if given, supplies layout params only. Attachment is done by addView below
        // and requires a non-null parent when attachToParent is true.
        final View root = inflater.inflate(2131559208, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
