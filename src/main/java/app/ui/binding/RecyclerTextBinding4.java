/*
 * Binds a RecyclerView, a divider and a text view from
 * R.layout.fragment_recycler_with_text_inputemail. inflateWithParent inflates the layout and hands
 * the new root to bind. bind looks up three child ids in order and only then casts the root to
 * ConstraintLayout. A missing id throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding4 implements ViewBinding {
    /**
     * The layout root, cast to ConstraintLayout in bind; getRootLayout and getRoot return it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Kept as a plain View because bind does not cast the R.id.divider_bottom lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    private RecyclerTextBinding4(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull View divider, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates without attaching so parent can supply layout params, and adds the root only when
     * attachToParent is true, which needs a non-null parent; bind runs after that add.
     */
    @NonNull
    public static RecyclerTextBinding4 inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recycler_with_text_inputemail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is R.id.RecyclerInboxEmail, R.id.divider_bottom, R.id.txt_inputemail; the first null
     * lookup breaks to the throw with id holding that id.
     */
    @NonNull
    public static RecyclerTextBinding4 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.RecyclerInboxEmail;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.divider_bottom;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.txt_inputemail;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a non-ConstraintLayout root with all three
            // children fails here with ClassCastException.
            return new RecyclerTextBinding4((ConstraintLayout) rootView, recyclerView, divider, titleText);
        }
        // Example: if only R.id.divider_bottom is missing, the list lookup succeeds, id is
        // R.id.divider_bottom at the break, and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
