/*
 * Builds a typed holder for a large scrolling screen rooted at a ConstraintLayout. The screen has
 * a button, text views, an edit field, two RecyclerViews, two scroll containers and two nested
 * bindings for included layouts. inflate creates the tree (the one-argument form uses no parent),
 * optionally attaches it, and passes the root to bind. bind runs eighteen lookups in order and
 * turns the two included views into child bindings through their own bind methods. It returns an
 * instance only if every lookup succeeds; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ButtonCV actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * Holds the binding built from the view found under include_details, not that view itself.
     */
    @NonNull
    public final LinearTextsBinding headerBinding;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Typed as the platform ScrollView, so the view with this id in the layout must be a
     * ScrollView or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final ConstraintLayout sectionLayout;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final RecyclerView secondListRecycler;

    /**
     * Like headerBinding, this is built from a found view, here the one under warning_detail.
     */
    @NonNull
    public final RelativeImageBinding footerBinding;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Separate from scrollContainer: the layout holds two scroll containers under different ids,
     * and this one is a NestedScrollView.
     */
    @NonNull
    public final NestedScrollView nestedScroll;

    private ScrollableContentBinding(@NonNull ConstraintLayout rootLayout, @NonNull ButtonCV actionButton, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText searchInput, @NonNull LinearTextsBinding headerBinding, @NonNull AppCompatImageView iconImage, @NonNull ScrollView scrollContainer, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView hintText, @NonNull ConstraintLayout sectionLayout, @NonNull RecyclerView listRecycler, @NonNull RecyclerView secondListRecycler, @NonNull RelativeImageBinding footerBinding, @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView actionText, @NonNull NestedScrollView nestedScroll) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.headerBinding = headerBinding;
        this.iconImage = iconImage;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.sectionLayout = sectionLayout;
        this.listRecycler = listRecycler;
        this.secondListRecycler = secondListRecycler;
        this.footerBinding = footerBinding;
        this.noteText = noteText;
        this.actionText = actionText;
        this.nestedScroll = nestedScroll;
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
    public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the root detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here. Attaching happens through addView
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558556, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollableContentBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id for the error below.
        int id;
        // The lookup order decides which id is reported when several views are missing: the first
        // null in this sequence ends the block, and the rest are skipped.
        missingId: {
            id = R.id.btn_action;
            ButtonCV actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.et_search_view;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.include_details;
            // The include's root is looked up as a plain View first, so a missing include reports
            // include_details through the common error path.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The nested bind only runs after the include was found; at this point id still holds
            // include_details.
            LinearTextsBinding headerBinding = LinearTextsBinding.bind(headerView);

            // A plain numeric id, checked and reported like the named ones.
            id = 2131363360;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.nsv_content_view;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tv_value_title;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.tv_value_subtitle;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.tvAdditionalDetail;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Resolved as a ConstraintLayout that is distinct from contentLayout, which is found
            // under cl_content.
            id = 2131363982;
            ConstraintLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            // Both RecyclerViews are told apart only by id. Exchanging vp_first_item and
            // vp_second_item in the layout would silently swap listRecycler and
            // secondListRecycler.
            id = R.id.vp_first_item;
            RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
            if (listRecycler == null) {
                break missingId;
            }

            id = R.id.vp_second_item;
            RecyclerView secondListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (secondListRecycler == null) {
                break missingId;
            }

            id = R.id.warning_detail;
            // Same pattern as the header: find the included root as a View, fail through the
            // shared path if it is absent, then wrap it.
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // footerBinding is built only after warning_detail was found, so a missing include
            // never reaches this call.
            RelativeImageBinding footerBinding = RelativeImageBinding.bind(footerView);

            id = R.id.tv_value_left;
            AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.tv_value_right;
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // This is the last lookup; reaching the constructor below means all eighteen lookups
            // returned non-null views.
            id = R.id.sv_main_body;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout. The arguments follow constructor order,
            // with the two nested bindings passed in place of their included views.
            return new ScrollableContentBinding((ConstraintLayout) rootView, actionButton, contentLayout,
                    searchInput, headerBinding, iconImage, scrollContainer, titleText, subtitleText,
                    labelText, valueText, hintText, sectionLayout, listRecycler, secondListRecycler,
                    footerBinding, noteText, actionText, nestedScroll);
        }
        // For example, if every view through tv_value_right is found but sv_main_body is missing,
        // id holds sv_main_body and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
