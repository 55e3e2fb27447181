/*
 * Wraps the form_screen layout, whose root must be a ConstraintLayout, and exposes five text
 * inputs, an image, a frame container, a submit button and a toolbar as typed fields. The inflate
 * overloads create the layout detached from any parent, optionally add it to one, and hand the
 * result to bind. bind walks nine ids in a fixed order, nesting each lookup inside the success of
 * the one before. It constructs the binding only once all nine are found, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
    /**
     * Root view kept with its concrete type; getRoot returns the same object typed as View to
     * satisfy the ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatEditText firstInput;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatEditText secondInput;

    @NonNull
    public final AppCompatEditText thirdInput;

    @NonNull
    public final AppCompatEditText fourthInput;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ButtonCV submitButton;

    @NonNull
    public final BasicToolbarCV toolbar;

    @NonNull
    public final AppCompatEditText lastInput;

    private FormScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText firstInput,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatEditText secondInput,
            @NonNull AppCompatEditText thirdInput,
            @NonNull AppCompatEditText fourthInput,
            @NonNull FrameLayout containerLayout,
            @NonNull ButtonCV submitButton,
            @NonNull BasicToolbarCV toolbar,
            @NonNull AppCompatEditText lastInput) {
        this.rootLayout = rootView;
        this.firstInput = firstInput;
        this.iconImage = iconImage;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.containerLayout = containerLayout;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.lastInput = lastInput;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Convenience form for a screen root: with no parent, the layout_* attributes on the XML root
     * are not turned into LayoutParams.
     */
    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build LayoutParams suited to that parent
        // without attaching, so the addView below is the only attach and the returned view is the
        // layout root rather than the parent.
        View view = inflater.inflate(R.layout.form_screen, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View view) {
        // Updated before each lookup so that, on failure, it names the view that was not found.
        int id;
        id = R.id.firstInput;
        AppCompatEditText firstInput = ViewBindings.findChildViewById(view, id);
        if (firstInput != null) {
            // The image is looked up under R.id.formIconImage but stored in the field iconImage.
            id = R.id.formIconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = R.id.secondInput;
                AppCompatEditText secondInput = ViewBindings.findChildViewById(view, id);
                if (secondInput != null) {
                    id = R.id.thirdInput;
                    AppCompatEditText thirdInput = ViewBindings.findChildViewById(view, id);
                    if (thirdInput != null) {
                        id = R.id.fourthInput;
                        AppCompatEditText fourthInput = ViewBindings.findChildViewById(view, id);
                        if (fourthInput != null) {
                            id = R.id.containerLayout;
                            FrameLayout containerLayout = ViewBindings.findChildViewById(view, id);
                            if (containerLayout != null) {
                                id = R.id.submitButton;
                                ButtonCV submitButton = ViewBindings.findChildViewById(view, id);
                                if (submitButton != null) {
                                    id = R.id.toolbar;
                                    BasicToolbarCV toolbar = ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        id = R.id.lastInput;
                                        AppCompatEditText lastInput = ViewBindings.findChildViewById(view, id);
                                        if (lastInput != null) {
                                            // The cast assumes the layout root is a
                                            // ConstraintLayout; any other root type fails here
                                            // with ClassCastException, after all the children were
                                            // already found.
                                            return new FormScreenBinding((ConstraintLayout) view, firstInput, iconImage, secondInput, thirdInput, fourthInput, containerLayout, submitButton, toolbar, lastInput);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; for example, if the toolbar is missing, id equals
        // R.id.toolbar and the message carries that resource's full name, while lastInput is never
        // searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
