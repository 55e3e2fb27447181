/*
 * Binds the scroll_list_fragment layout: the three-argument inflate builds the tree under an
 * optional parent, and bind finds six required children, several text views, a list and a divider,
 * then stores them with the ConstraintLayout root. Lookups run in an order that differs from the
 * constructor's parameter order, so bind reorders them at the constructor call.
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

public final class ScrollListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Typed as plain View since bind keeps the lookup result uncast; filled from
     * R.id.line_listVoucher.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final RecyclerView listView;

    /**
     * Filled from R.id.listTitleText rather than an id matching this field's name.
     */
    @NonNull
    public final AppCompatTextView titleText;

    private ScrollListBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView subtitleText,
            @NonNull View dividerView,
            @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatTextView footerText,
            @NonNull RecyclerView listView,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.listView = listView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ScrollListBinding2 bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a null result leaves it naming that view; if
        // subtitleText and listTitleText resolve but listView does not, the message reports
        // R.id.listView.
        missingId:
        {
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = R.id.listTitleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.listView;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;
            id = R.id.line_listVoucher;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) break missingId;
            id = R.id.emptyText;
            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) break missingId;
            id = R.id.footerText;
            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) break missingId;

            // Arguments are reordered here to match the constructor; titleText, found second, is
            // passed last.
            return new ScrollListBinding2((ConstraintLayout) rootView, subtitleText, dividerView,
                    emptyText, footerText, listView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollListBinding2 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {

        // attachToRoot is false so bind gets the inflated root; parent still supplies layout
        // params, and addView below runs only on request, needing a non-null parent.
        View root = inflater.inflate(R.layout.scroll_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
