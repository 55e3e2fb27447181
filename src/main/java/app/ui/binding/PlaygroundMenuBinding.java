/*
 * Binds the playground_menu layout, a ScrollView root whose children include an icon, a
 * LinearLayout, four PGMenuCV menu items and four text views. inflate produces the root and passes
 * it to bind. bind resolves ten ids in a fixed order and returns an instance only when all ten
 * exist; otherwise it throws naming the first absent id. The public fields are assigned once in
 * the private constructor and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.features.playground.dashboard.ui.views.PGMenuCV;

public final class PlaygroundMenuBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final PGMenuCV menuItemOne;
    @NonNull
    public final PGMenuCV menuItemTwo;
    /**
     * Declared as the platform TextView, unlike the AppCompat text fields, so the view under
     * label_text only has to be some TextView for the lookup's result to fit.
     */
    @NonNull
    public final TextView labelText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final PGMenuCV menuItemThree;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final PGMenuCV menuItemFour;

    private PlaygroundMenuBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView headerText,
            @NonNull PGMenuCV menuItemOne, @NonNull PGMenuCV menuItemTwo,
            @NonNull TextView labelText, @NonNull AppCompatTextView valueText,
            @NonNull PGMenuCV menuItemThree, @NonNull AppCompatTextView footerText,
            @NonNull PGMenuCV menuItemFour) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.menuItemOne = menuItemOne;
        this.menuItemTwo = menuItemTwo;
        this.labelText = labelText;
        this.valueText = valueText;
        this.menuItemThree = menuItemThree;
        this.footerText = footerText;
        this.menuItemFour = menuItemFour;
    }

    @NonNull
    public ScrollView getRootScrollView() {
        return rootView;
    }

    @NonNull
    public static PlaygroundMenuBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets parent supply layout parameters; the root is added only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.playground_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaygroundMenuBinding bind(@NonNull View root) {
        int id;
        // Every step sets id and then looks it up; on the first null the break jumps past
        // construction with id still set, so the error path below knows which view to name.
        // Lookups follow the field order, from menu_icon_image to menu_item_four.
        missing_id: {
            id = R.id.menu_icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missing_id;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) {
                break missing_id;
            }

            id = R.id.header_text;
            AppCompatTextView headerText = ViewBindings.findChildViewById(root, id);
            if (headerText == null) {
                break missing_id;
            }

            id = R.id.menu_item_one;
            PGMenuCV menuItemOne = ViewBindings.findChildViewById(root, id);
            if (menuItemOne == null) {
                break missing_id;
            }

            id = R.id.menu_item_two;
            PGMenuCV menuItemTwo = ViewBindings.findChildViewById(root, id);
            if (menuItemTwo == null) {
                break missing_id;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText == null) {
                break missing_id;
            }

            id = R.id.value_text;
            AppCompatTextView valueText = ViewBindings.findChildViewById(root, id);
            if (valueText == null) {
                break missing_id;
            }

            id = R.id.menu_item_three;
            PGMenuCV menuItemThree = ViewBindings.findChildViewById(root, id);
            if (menuItemThree == null) {
                break missing_id;
            }

            id = R.id.footer_text;
            AppCompatTextView footerText = ViewBindings.findChildViewById(root, id);
            if (footerText == null) {
                break missing_id;
            }

            id = R.id.menu_item_four;
            PGMenuCV menuItemFour = ViewBindings.findChildViewById(root, id);
            if (menuItemFour == null) {
                break missing_id;
            }

            // The ScrollView cast assumes the layout root type; if that type changes, this line
            // throws ClassCastException rather than the missing-view exception.
            return new PlaygroundMenuBinding((ScrollView) root, iconImage, contentLayout, headerText,
                    menuItemOne, menuItemTwo, labelText, valueText, menuItemThree, footerText,
                    menuItemFour);
        }
        // Converts the failed id to its full resource name so the message identifies the view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
