/*
 * Binds a form screen rooted at a ConstraintLayout, exposing an information section, three text
 * input views, a submit button and a toolbar. The one-argument inflate forwards to the
 * three-argument one with no parent; that one inflates, optionally attaches, and calls bind. bind
 * finds the six children in a fixed order and builds the holder only when every one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.features.home.views.InformationSectionCV;
import com.dortedex.net.features.registrations.views.InputTextCv;
import com.dortedex.net.features.registrations.views.TextToolbarCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationFormBinding3 implements ViewBinding {
    /**
     * Private, and reached through getRootLayout or getRoot, which return the same
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final InformationSectionCV informationSection;

    @NonNull
    public final InputTextCv inputFirst;

    @NonNull
    public final ButtonCV submitButton;

    @NonNull
    public final TextToolbarCv toolbar;

    @NonNull
    public final InputTextCv inputSecond;

    @NonNull
    public final InputTextCv inputThird;

    private RegistrationFormBinding3(@NonNull ConstraintLayout rootLayout, @NonNull InformationSectionCV informationSection, @NonNull InputTextCv inputFirst, @NonNull ButtonCV submitButton, @NonNull TextToolbarCv toolbar, @NonNull InputTextCv inputSecond, @NonNull InputTextCv inputThird) {
        this.rootLayout = rootLayout;
        this.informationSection = informationSection;
        this.inputFirst = inputFirst;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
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
    public static RegistrationFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root stays detached and gets no layout params from a
        // parent; the caller decides where to place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationFormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(2131558493, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationFormBinding3 bind(@NonNull View rootView) {
        // Each missing child breaks out with its id for the error below.
        int id;
        // Three children share the InputTextCv type and are told apart only by id. Swapping those
        // ids in the layout would swap inputFirst, inputSecond and inputThird without any error.
        missingId: {
            id = R.id.cl_description;
            InformationSectionCV informationSection = ViewBindings.findChildViewById(rootView, id);
            if (informationSection == null) {
                break missingId;
            }

            id = R.id.rl_input_first;
            InputTextCv inputFirst = ViewBindings.findChildViewById(rootView, id);
            if (inputFirst == null) {
                break missingId;
            }

            id = R.id.submit_button;
            ButtonCV submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TextToolbarCv toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_input_second;
            InputTextCv inputSecond = ViewBindings.findChildViewById(rootView, id);
            if (inputSecond == null) {
                break missingId;
            }

            id = R.id.tv_input_third;
            InputTextCv inputThird = ViewBindings.findChildViewById(rootView, id);
            if (inputThird == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
            // thrown, even though all six children were found.
            return new RegistrationFormBinding3((ConstraintLayout) rootView, informationSection, inputFirst,
                    submitButton, toolbar, inputSecond, inputThird);
        }
        // id still holds the id that failed. For a missing toolbar, the message ends with the
        // toolbar's resource name, and the ids after it are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
