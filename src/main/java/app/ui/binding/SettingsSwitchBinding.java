/*
 * Binds the settings_switch layout, a ConstraintLayout row with a SwitchCompat and title, subtitle
 * and value texts. inflate builds the tree and bind looks up four children by ID, throwing with
 * the first one missing. contentLayout is not a separate child: bind sets it to the root itself.
 * Both fields therefore always refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsSwitchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView. Changes made through contentLayout apply to the root of the row.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SwitchCompat switchToggle;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    private SettingsSwitchBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final SwitchCompat switchToggle, @NonNull final AppCompatTextView titleText,
            @NonNull final AppCompatTextView subtitleText, @NonNull final ConstraintLayout contentLayout,
            @NonNull final AppCompatTextView valueText) {
        this.rootView = rootView;
        this.switchToggle = switchToggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
    }

    @NonNull
    public static SettingsSwitchBinding bind(@NonNull final View rootView) {
        // Tracks the ID being looked up, so a break leaves the missing ID here. The contentLayout
        // step does not touch it.
        int id;
        missingId: {
            id = R.id.switchToggle;
            final SwitchCompat switchToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if ((switchToggle == null)) {
                break missingId;
            }

            id = R.id.titleText;
            final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if ((titleText == null)) {
                break missingId;
            }

            id = R.id.subtitleText;
            final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if ((subtitleText == null)) {
                break missingId;
            }

            // No lookup: the root itself is cast and used as contentLayout. If the root is not a
            // ConstraintLayout, bind fails here with ClassCastException before valueText is
            // checked.
            final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // valueText is looked up last. With switchToggle, titleText and subtitleText found but
            // valueText absent, the error names valueText.
            id = R.id.valueText;
            final AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if ((valueText == null)) {
                break missingId;
            }

            // The root is cast again for rootView. It is the same object already held in
            // contentLayout.
            return new SettingsSwitchBinding((ConstraintLayout) rootView, switchToggle, titleText, subtitleText, contentLayout,
                    valueText);
        }
        // Reached only through a break, so id is always one of the four looked-up IDs, never one
        // for contentLayout.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsSwitchBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The row is inflated unattached and added to parent only on request. bind works on the
        // new root and never searches parent.
        final View root = inflater.inflate(R.layout.settings_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
