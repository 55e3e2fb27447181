/*
 * Binds the search_screen layout, rooted at a FrameLayout, to eight children: a ConstraintLayout
 * container, a back image, a title, a SurfaceView, two buttons, an edit field and a footer text.
 * Callers either use one of the two inflate overloads, which create the view unattached and
 * optionally add it to a parent, or call bind on an existing tree. bind checks the ids one after
 * another and builds the binding only when every one was found. The first absent id is reported in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding implements ViewBinding {
    /**
     * Declared as FrameLayout, so bind's cast requires the layout's top element to be that type or
     * a subclass.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final TextView titleText;

    /**
     * Held as a plain SurfaceView reference; this binding does nothing with its surface.
     */
    @NonNull
    public final SurfaceView cameraPreview;

    @NonNull
    public final ButtonCV firstButton;

    @NonNull
    public final ButtonCV secondButton;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatTextView footerText;

    private SearchScreenBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView backImage,
            @NonNull TextView titleText,
            @NonNull SurfaceView cameraPreview,
            @NonNull ButtonCV firstButton,
            @NonNull ButtonCV secondButton,
            @NonNull AppCompatEditText inputField,
            @NonNull AppCompatTextView footerText) {
        this.rootLayout = rootView;
        this.container = container;
        this.backImage = backImage;
        this.titleText = titleText;
        this.cameraPreview = cameraPreview;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.inputField = inputField;
        this.footerText = footerText;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent and no attach, and the XML root's
     * layout_* attributes are not turned into LayoutParams.
     */
    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is this layout's
        // root and not the parent.
        View view = inflater.inflate(R.layout.search_screen, parent, false);
        // addView requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchScreenBinding bind(@NonNull View view) {
        int id;
        id = R.id.container;
        ConstraintLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.backImage;
            AppCompatImageView backImage = ViewBindings.findChildViewById(view, id);
            if (backImage != null) {
                // The layout must use R.id.searchTitleText for this view, even though the field is
                // named titleText.
                id = R.id.searchTitleText;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.cameraPreview;
                    SurfaceView cameraPreview = ViewBindings.findChildViewById(view, id);
                    if (cameraPreview != null) {
                        id = R.id.firstButton;
                        ButtonCV firstButton = ViewBindings.findChildViewById(view, id);
                        if (firstButton != null) {
                            // The two ButtonCV fields come from separate ids, so the layout must
                            // define firstButton and secondButton as two distinct views.
                            id = R.id.secondButton;
                            ButtonCV secondButton = ViewBindings.findChildViewById(view, id);
                            if (secondButton != null) {
                                id = R.id.inputField;
                                AppCompatEditText inputField = ViewBindings.findChildViewById(view, id);
                                if (inputField != null) {
                                    id = R.id.footerText;
                                    AppCompatTextView footerText = ViewBindings.findChildViewById(view, id);
                                    if (footerText != null) {
                                        // The root is cast only here, after all eight children
                                        // were found.
                                        return new SearchScreenBinding((FrameLayout) view, container, backImage, titleText, cameraPreview, firstButton, secondButton, inputField, footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if inputField is missing, id holds R.id.inputField and footerText is never
        // searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
