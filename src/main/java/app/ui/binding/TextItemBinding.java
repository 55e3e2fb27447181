/*
 * Binds the text_item layout, whose root is itself the only view: bind casts the root to
 * AppCompatTextView and stores it as both rootView and textView, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dortedex.net.R;

public final class TextItemBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textView;

    private TextItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public AppCompatTextView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static TextItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToParent true the parent must be non-null, since the root is added to it
        // here.
        View root = inflater.inflate(R.layout.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // Throws with the parameter name before the cast, since casting null would succeed and
        // store null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatTextView textView = (AppCompatTextView) rootView;
        // The same object is passed for both fields, so getRootView() and textView always refer to
        // one view.
        return new TextItemBinding(textView, textView);
    }
}
