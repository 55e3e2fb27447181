/*
 * Binds the list_screen layout: a constraint layout root with a frame, an image, three texts, a
 * badge image, a list and a button. inflate builds the root from the resource, attaches it only
 * when attachToParent is true, and calls bind. bind resolves the eight children one after another,
 * keeping the current id in a single variable so the exception thrown at the end names the first
 * one that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class ListScreenBinding5 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatButton actionButton;

    private ListScreenBinding5(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentFrame,
            @NonNull ImageView imageView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView captionText,
            @NonNull AppCompatImageView badgeImage,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatButton actionButton
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.badgeImage = badgeImage;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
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
    public static ListScreenBinding5 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params here; with attachToParent true, a non-null parent
        // is required by the addView call.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding5 bind(@NonNull View rootView) {
        // The order of lookups fixes which id is reported when several views are missing: only the
        // first failure is named.
        int id = R.id.frameLayout;
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame != null) {
            // This lookup and the next two set id from integer values rather than R.id fields; the
            // failure message still resolves them through getResourceName like the others.
            id = 2131362084;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = 2131362114;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131362120;
                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.textView2;
                        AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
                        if (captionText != null) {
                            id = R.id.ivBadgeStatus;
                            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                            if (badgeImage != null) {
                                id = R.id.rvList;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.vipView;
                                    AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                    if (actionButton != null) {
                                        // All eight children must be found before the root is cast
                                        // to ConstraintLayout; a different root type throws
                                        // ClassCastException here.
                                        return new ListScreenBinding5((ConstraintLayout) rootView, contentFrame, imageView, titleText, subtitleText, captionText, badgeImage, recyclerView, actionButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName receives the id of the failed lookup, so the message shows a resource
        // name rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
