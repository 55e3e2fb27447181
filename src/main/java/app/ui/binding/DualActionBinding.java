/*
 * Inflates a layout directly into a given parent and holds four required views from it: a divider,
 * a button and two text views. inflate attaches the layout's views to the parent and then binds
 * the parent, so the parent becomes the root this binding reports. bind alone works on any view
 * tree that already holds these children, and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;

import java.util.Objects;

public final class DualActionBinding implements ViewBinding {

    /**
     * Set to the parent given to inflate or the view given to bind; the layout does not create a
     * root of its own for this field.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ButtonCV actionButton;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    private DualActionBinding(
            @NonNull View rootView,
            @NonNull View dividerView,
            @NonNull ButtonCV actionButton,
            @NonNull AppCompatTextView leftText,
            @NonNull AppCompatTextView rightText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DualActionBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // bind looks for the new children inside parent, so a null parent is rejected first, with
        // the message "parent".
        Objects.requireNonNull(parent, "parent");
        // This form attaches the inflated views to parent and returns parent, so binding parent
        // reaches them.
        inflater.inflate(2131558840, parent);
        return bind(parent);
    }

    @NonNull
    public static DualActionBinding bind(@NonNull View rootView) {
        int id;
        id = 2131362847;
        // Held as a plain View, so any view class with this ID passes the lookup.
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364209;
        ButtonCV actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364434;
        AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
        if (leftText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // After this last check all four views exist; they go to the constructor in the same order
        // as its parameters.
        id = 2131365225;
        AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
        if (rightText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new DualActionBinding(
                rootView,
                dividerView,
                actionButton,
                leftText,
                rightText);
    }
}
