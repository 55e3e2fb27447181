/*
 * Binds the item_status layout, rooted at a LinearLayoutCompat, to nine child views: text fields,
 * a progress bar and an image. inflate creates the row detached, adds it to the parent only when
 * asked, and delegates to bind. bind finds the children id by id and stops at the first absent one
 * with a NullPointerException naming it. contentLayout is never looked up by id: it is the root
 * view itself, so contentLayout and getRootLayout() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView amountText;

    /**
     * Same instance as rootLayout, so changing its children or visibility affects the whole row.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView valueText;

    private ItemStatusBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView amountText,
            @NonNull LinearLayoutCompat contentLayout,
            @NonNull TextView statusText,
            @NonNull TextView dateText,
            @NonNull ProgressBar progressBar,
            @NonNull TextView descriptionText,
            @NonNull AppCompatImageView iconImage,
            @NonNull TextView valueText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.dateText = dateText;
        this.progressBar = progressBar;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * With attachToParent false, a given parent only supplies layout parameters; true requires a
     * non-null parent.
     */
    @NonNull
    public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_status, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStatusBinding bind(@NonNull View view) {
        int id;
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = R.id.amountText;
                TextView amountText = ViewBindings.findChildViewById(view, id);
                if (amountText != null) {
                    // Taken from the root by cast rather than by id, so no id check covers it; a
                    // root of another type throws ClassCastException here, before the remaining
                    // children are searched.
                    LinearLayoutCompat contentLayout = (LinearLayoutCompat) view;
                    id = R.id.statusText;
                    TextView statusText = ViewBindings.findChildViewById(view, id);
                    if (statusText != null) {
                        id = R.id.dateText;
                        TextView dateText = ViewBindings.findChildViewById(view, id);
                        if (dateText != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = R.id.descriptionText;
                                TextView descriptionText = ViewBindings.findChildViewById(view, id);
                                if (descriptionText != null) {
                                    // The image is stored as iconImage, but the layout must give
                                    // it R.id.statusIconImage.
                                    id = R.id.statusIconImage;
                                    AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
                                    if (iconImage != null) {
                                        id = R.id.valueText;
                                        TextView valueText = ViewBindings.findChildViewById(view, id);
                                        if (valueText != null) {
                                            // The same root cast is repeated here and cannot fail,
                                            // because the earlier cast to the same type already
                                            // succeeded.
                                            return new ItemStatusBinding((LinearLayoutCompat) view, titleText, subtitleText, amountText, contentLayout, statusText, dateText, progressBar, descriptionText, iconImage, valueText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if progressBar is missing, id still holds R.id.progressBar, so the message
        // names it and descriptionText, statusIconImage and valueText are never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
