/*
 * Binds a ConstraintLayout layout with eight required children: an image button, a ButtonCV, two
 * AppCompatTextView, two plain TextView, a RecyclerView and a TableLayout. inflate creates the
 * tree and calls bind. bind checks the children in one fixed order and reports only the first that
 * is absent. The holder keeps final references and no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonCV actionButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TableLayout tableLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * The argument order follows bind's lookups. It mixes four text-typed parameters: titleText
     * and valueText are AppCompatTextView, while labelText and footerText are TextView. A swap
     * between two parameters of the same type compiles unnoticed.
     */
    private ConstraintTableBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton imageButton,
            @NonNull AppCompatTextView titleText, @NonNull TextView labelText, @NonNull ButtonCV actionButton,
            @NonNull TextView footerText, @NonNull RecyclerView recyclerView, @NonNull TableLayout tableLayout,
            @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.imageButton = imageButton;
        this.labelText = labelText;
        this.recyclerView = recyclerView;
        this.tableLayout = tableLayout;
        this.titleText = titleText;
        this.valueText = valueText;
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
    public static ConstraintTableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that bind sees the new root. If attachToParent is true,
        // the parent must be non-null.
        View root = inflater.inflate(2131558775, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintTableBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // The checks run from imageButton through valueText. For example, if footerText and
        // tableLayout are both missing, the message names footerText's ID.
        missingId: {
            // The same numeric ID as imageButton in ConstraintButtonBinding; the lookup only
            // searches this rootView, so the layouts do not interfere.
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131362621);
            if (imageButton == null) {
                id = 2131362621;
                break missingId;
            }

            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363192);
            if (titleText == null) {
                id = 2131363192;
                break missingId;
            }

            // The TextView cast accepts any TextView subclass, AppCompatTextView included, so this
            // field is less strict than titleText.
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, 2131364692);
            if (labelText == null) {
                id = 2131364692;
                break missingId;
            }

            ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, 2131364792);
            if (actionButton == null) {
                id = 2131364792;
                break missingId;
            }

            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131364793);
            if (footerText == null) {
                id = 2131364793;
                break missingId;
            }

            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131365003);
            if (recyclerView == null) {
                id = 2131365003;
                break missingId;
            }

            // The table and the RecyclerView are both required; neither can stand in for the
            // other, and either one missing aborts the bind.
            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, 2131365004);
            if (tableLayout == null) {
                id = 2131365004;
                break missingId;
            }

            AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365165);
            if (valueText == null) {
                id = 2131365165;
                break missingId;
            }

            // A ClassCastException here means the root is not a ConstraintLayout, even though
            // every child was found.
            return new ConstraintTableBinding((ConstraintLayout) rootView, imageButton, titleText, labelText,
                    actionButton, footerText, recyclerView, tableLayout, valueText);
        }
        // Only reached via a break, so id always holds the ID of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
