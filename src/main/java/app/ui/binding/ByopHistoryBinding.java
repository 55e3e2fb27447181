/*
 * Holds typed references to the six required child views of the byop_history layout, so callers
 * need not look each one up. inflate puts the layout's views directly into a given parent and then
 * binds against that parent, so the parent itself becomes the root. bind can also be called on any
 * view tree that is already inflated. It looks up each required id in a fixed order, and the first
 * one that is absent stops the lookup and raises a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.byop.others.ui.views.ByopEmptyCV;
import com.dortedex.net.features.byop.others.ui.views.ByopHistoryLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All view fields are final and set once in the private constructor, so an instance exists only
 * when every required view was found.
 */
public final class ByopHistoryBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate this is the caller's parent, not a view created from
     * the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ByopEmptyCV emptyView;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ByopHistoryLoadingCV loadingView;

    @NonNull
    public final AppCompatTextView titleText;

    private ByopHistoryBinding(@NonNull View rootView,
            @NonNull ByopEmptyCV emptyView,
            @NonNull CustomErrorView errorView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatImageView iconImage,
            @NonNull ByopHistoryLoadingCV loadingView,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.iconImage = iconImage;
        this.loadingView = loadingView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Passing the parent to both calls is what makes the new children findable: the inflater adds
     * them under the parent, and bind then searches under that same parent.
     */
    @NonNull
    public static ByopHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit check so a null parent fails here with the message "parent" rather than deeper
        // inside the inflater, whatever the annotation says.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.byop_history, parent);
        return bind(parent);
    }

    @NonNull
    public static ByopHistoryBinding bind(@NonNull View view) {
        int id;
        id = R.id.emptyView;
        ByopEmptyCV emptyView = ViewBindings.findChildViewById(view, id);
        if (emptyView != null) {
            id = R.id.errorView;
            CustomErrorView errorView = ViewBindings.findChildViewById(view, id);
            if (errorView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.iconImage;
                    AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
                    if (iconImage != null) {
                        id = R.id.loadingView;
                        ByopHistoryLoadingCV loadingView = ViewBindings.findChildViewById(view, id);
                        if (loadingView != null) {
                            // The text view stored as titleText is looked up under R.id.valueText,
                            // so the layout must define that id for binding to succeed.
                            id = R.id.valueText;
                            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                return new ByopHistoryBinding(view, emptyView, errorView, recyclerView, iconImage, loadingView, titleText);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the one that returned null; for example, if
        // errorView is missing, the message ends with the full resource name of R.id.errorView in
        // package:type/entry form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
