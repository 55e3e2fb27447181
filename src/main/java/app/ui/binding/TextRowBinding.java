/*
 * Binds five required children, four text views and one image, that the layout places straight
 * into a caller's parent. inflate attaches the content to that parent and binds the parent, which
 * getRoot then returns; bind can also be used on any view that already contains those ids. The ids
 * are checked in a fixed sequence, and the first missing one stops binding with an exception
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextRowBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    private final View root;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView value;

    /**
     * Arguments follow bind's lookup sequence of title, subtitle, image, label and value, and the
     * root is stored uncast as a plain View.
     */
    private TextRowBinding(@NonNull View view, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.root = view;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
        this.image = appCompatImageView;
        this.label = appCompatTextView3;
        this.value = appCompatTextView4;
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View view) {
        // If the first two text views resolve and the image does not, missingId already holds the
        // image's id when the throw is reached.
        int missingId = 2131363015;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363015);
        if (appCompatTextView != null) {
            missingId = 2131364073;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364073);
            if (appCompatTextView2 != null) {
                missingId = 2131364074;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131364074);
                if (appCompatImageView != null) {
                    missingId = 2131364084;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364084);
                    if (appCompatTextView3 != null) {
                        missingId = 2131364265;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364265);
                        if (appCompatTextView4 != null) {
                            return new TextRowBinding(view, appCompatTextView, appCompatTextView2, appCompatImageView, appCompatTextView3, appCompatTextView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The null check backs up the annotation for callers that ignore it, throwing with the
        // message parent.
        if (viewGroup != null) {
            // Attaching happens inside inflate because the parent is non-null, so no addView call
            // follows.
            layoutInflater.inflate(2131558938, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
