/*
 * Binds the four child views of a button-with-text layout to typed final fields. inflate adds the
 * layout's views straight into the given parent and then calls bind on that parent, so the parent
 * becomes the root this binding reports. bind can also be called alone on any view that already
 * holds these children. It looks each child up by id in a fixed order and either returns a binding
 * with every field set or throws, so no field is ever left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextBinding implements ViewBinding {
    /**
     * The view passed to bind. After inflate this is the caller's parent container, not a view
     * created here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ButtonCV button;

    @NonNull
    public final AppCompatTextView descriptionView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    private ButtonTextBinding(@NonNull View rootView, @NonNull ButtonCV button,
            @NonNull AppCompatTextView descriptionView, @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // Inflates directly into the parent, which then serves as the root view.
    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because the annotation is not enforced at run time. A null parent
        // fails here, with the message "parent", before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so there is no return
        // value to keep and the lookups below search the parent.
        inflater.inflate(2131558931, parent);
        return ButtonTextBinding.bind(parent);
    }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break leaves the missing view's
        // id for the error path after the block. Lookups run in this order, not in field order: if
        // both descriptionView and textView are absent, only descriptionView's id is reported
        // because its check comes first.
        missingId: {
            id = 2131361813;
            ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, 2131361813);
            if (button == null) {
                break missingId;
            }

            id = 2131362789;
            AppCompatTextView descriptionView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362789);
            if (descriptionView == null) {
                break missingId;
            }

            id = 2131363291;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363291);
            if (imageView == null) {
                break missingId;
            }

            id = 2131365156;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365156);
            if (textView == null) {
                break missingId;
            }

            return new ButtonTextBinding(rootView, button, descriptionView, imageView, textView);
        }
        // Turns the numeric id into its resource name so the exception says which view was
        // missing; the error type is NullPointerException either way.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
