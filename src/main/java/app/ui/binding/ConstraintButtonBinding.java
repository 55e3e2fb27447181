/*
 * Turns a layout rooted at a ConstraintLayout into one object holding typed references to its
 * image button, its ButtonCV action button and its two text views. inflate builds the view tree
 * and hands the root to bind. bind finds each child by ID, in a fixed order. It either returns a
 * binding that holds all of them or throws, naming the first ID it could not find. The binding
 * only keeps the references and changes nothing in the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonCV actionButton;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameters follow the lookup order in bind, not the field order. subtitleText and titleText
     * share a type, so swapping them at the call site would still compile and silently cross the
     * two fields.
     */
    private ConstraintButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton imageButton,
            @NonNull ButtonCV actionButton, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageButton = imageButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ConstraintButtonBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use it for layout parameters
        // without adding the view; attaching happens below. When attachToParent is true, parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(2131559002, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintButtonBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup records its ID and breaks out of this labelled block, skipping the
        // return and falling through to the single error path below.
        missingId: {
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131362621);
            if (imageButton == null) {
                id = 2131362621;
                break missingId;
            }

            ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, 2131364208);
            if (actionButton == null) {
                id = 2131364208;
                break missingId;
            }

            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365156);
            if (subtitleText == null) {
                id = 2131365156;
                break missingId;
            }

            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365246);
            if (titleText == null) {
                id = 2131365246;
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type fails with
            // ClassCastException here, after all four children were found.
            return new ConstraintButtonBinding((ConstraintLayout) rootView, imageButton, actionButton,
                    subtitleText, titleText);
        }
        // getResourceName turns the numeric ID into its resource name, so the exception message
        // names the missing view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
