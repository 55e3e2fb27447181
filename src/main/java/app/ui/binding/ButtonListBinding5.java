/*
 * Holds typed references to the four required child views of the button_list_fragment layout,
 * alongside its ConstraintLayout root, so callers skip repeated view lookups. The inflate
 * overloads build the view tree and hand it to bind, which looks up each id in turn and fails fast
 * with the resource name of the first one absent. After that, the instance only exposes the
 * references and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonListBinding5 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Filled from R.id.buttonListIcon, so a change to that layout id must be made in bind, not by
     * renaming this field.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final BasicToolbarCV toolbar;

    private ButtonListBinding5(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton actionButton,
            @NonNull ImageView iconImage,
            @NonNull RecyclerView listView,
            @NonNull BasicToolbarCV toolbar
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.listView = listView;
        this.toolbar = toolbar;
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
    public static ButtonListBinding5 bind(@NonNull View rootView) {

        int id;
        // id always holds the id being looked up, so when a lookup returns null the break leaves
        // the block with the missing view's id ready for the message below.
        missingId:
        {

            id = R.id.actionButton;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;

            id = R.id.buttonListIcon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) break missingId;

            id = R.id.buttonListView;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;

            id = R.id.toolbar;
            BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all four children were found.
            return new ButtonListBinding5((ConstraintLayout) rootView, actionButton, iconImage,
                    listView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonListBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonListBinding5 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {

        // With attachToRoot false, parent still sizes the root's layout params without adding it,
        // so bind receives the inflated root; adding on request needs a non-null parent.
        View root = inflater.inflate(R.layout.button_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
