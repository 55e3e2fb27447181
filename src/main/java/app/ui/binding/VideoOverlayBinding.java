/*
 * Binds the video_overlay layout: a ConstraintLayout root holding two image views, two text views,
 * a Guideline, a SurfaceView and a button. Both inflate overloads end in bind, which checks seven
 * ids in sequence and builds the instance only when all are present. A missing id raises a
 * NullPointerException that carries its resource name. The fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class VideoOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView thumbnailImage;
    /**
     * A Guideline is a ConstraintLayout helper view; it is bound like the other children, so the
     * layout must keep its guideline id or bind fails.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView subtitleText;
    /**
     * The binding holds only the view reference and does nothing with its surface.
     */
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final AppCompatButton actionButton;

    private VideoOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage,
            @NonNull TextView titleText, @NonNull AppCompatImageView thumbnailImage,
            @NonNull Guideline guideline, @NonNull TextView subtitleText,
            @NonNull SurfaceView surfaceView, @NonNull AppCompatButton actionButton) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.guideline = guideline;
        this.subtitleText = subtitleText;
        this.surfaceView = surfaceView;
        this.actionButton = actionButton;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static VideoOverlayBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the add under the caller's control; parent, if present,
        // supplies layout parameters, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.video_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout attributes have nothing to resolve against
        // until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoOverlayBinding bind(@NonNull View root) {
        int id;
        // id tracks the current lookup so the error path names the first missing view; the order
        // runs from overlay_icon_image to action_button.
        missing_id: {
            id = R.id.overlay_icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missing_id;
            }

            id = R.id.overlay_title_text;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missing_id;
            }

            id = R.id.thumbnail_image;
            AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(root, id);
            if (thumbnailImage == null) {
                break missing_id;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(root, id);
            if (guideline == null) {
                break missing_id;
            }

            id = R.id.overlay_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missing_id;
            }

            id = R.id.surface_view;
            SurfaceView surfaceView = ViewBindings.findChildViewById(root, id);
            if (surfaceView == null) {
                break missing_id;
            }

            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missing_id;
            }

            // Fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new VideoOverlayBinding((ConstraintLayout) root, iconImage, titleText, thumbnailImage,
                    guideline, subtitleText, surfaceView, actionButton);
        }
        String missingId = root.getResources().getResourceName(id);
        // The resource name makes the message identify which required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
