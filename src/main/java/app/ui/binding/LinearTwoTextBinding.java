/*
 * Binds a LinearLayout-rooted layout with two required TextView children. inflate creates the tree
 * and calls bind. bind finds firstText and then secondText, and throws for the first one missing,
 * naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTwoTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Both parameters are TextView, so passing them in the wrong order compiles and silently swaps
     * the two fields.
     */
    private LinearTwoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static LinearTwoTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching. If attachToParent is true, the view is then added to parent,
        // which must not be null.
        View root = inflater.inflate(2131559317, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTwoTextBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // This ID is also used by badgeText and subtitleText in other bindings. The search is
            // limited to rootView, so only this layout's view matches.
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131365156);
            if (firstText == null) {
                id = 2131365156;
                break missingId;
            }

            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131365614);
            if (secondText == null) {
                id = 2131365614;
                break missingId;
            }

            // Needs a LinearLayout root; otherwise the cast throws ClassCastException after both
            // children were found.
            return new LinearTwoTextBinding((LinearLayout) rootView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
