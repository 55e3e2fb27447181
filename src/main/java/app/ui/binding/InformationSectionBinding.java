/*
 * Binds the information_section layout straight into a caller-supplied parent: inflate adds the
 * layout's views to parent and then binds parent itself as the root. bind walks seven children in
 * a fixed order (the container, an icon, the InformationSectionCV, a second icon and three labels)
 * and returns only when all are present. No cast is made on the root, so any View can serve as it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.features.home.views.InformationSectionCV;

public final class InformationSectionBinding implements ViewBinding {
    /**
     * Typed as a plain View and never cast; when created through inflate it is the caller's
     * parent, not a view from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final InformationSectionCV informationSection;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    private InformationSectionBinding(
            @NonNull View rootView,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView icon,
            @NonNull InformationSectionCV informationSection,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.informationSection = informationSection;
        this.iconTwo = iconTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InformationSectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Parent is required because the layout is inflated into it and then bound as the root; a
        // null parent throws NullPointerException with the message parent.
        if (parent == null)

            throw new NullPointerException("parent");

        // The two-argument inflate with a non-null root attaches the inflated views to parent; its
        // return value is ignored because bind is given parent directly.
        inflater.inflate(R.layout.information_section, parent);
        // bind then searches under parent, which now contains the inflated views along with
        // anything parent already held.
        return bind(parent);
    }

    @NonNull
    public static InformationSectionBinding bind(@NonNull View rootView) {
        int id;
        // The seven lookups are nested in order; a missing container breaks out at once and any
        // later miss falls off the block end, so the message names the first absent ID, for
        // example labelTwo when everything up to labelOne was found.
        missingId:
        {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.informationIcon;
                AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.informationIcon);
                if (icon != null) {
                    id = R.id.information_section;
                    InformationSectionCV informationSection = (InformationSectionCV) ViewBindings.findChildViewById(rootView, R.id.information_section);
                    if (informationSection != null) {
                        id = R.id.iconTwo;
                        AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, R.id.iconTwo);
                        if (iconTwo != null) {
                            id = R.id.labelOne;
                            AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, R.id.labelOne);
                            if (labelOne != null) {
                                id = R.id.labelTwo;
                                AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.labelTwo);
                                if (labelTwo != null) {
                                    id = R.id.labelThree;
                                    AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, R.id.labelThree);
                                    if (labelThree != null) {
                                        // The root is passed as received, with no cast, so this
                                        // return cannot fail on the root's type.
                                        return new InformationSectionBinding(
                                                rootView,
                                                container,
                                                icon,
                                                informationSection,
                                                iconTwo,
                                                labelOne,
                                                labelTwo,
                                                labelThree);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
