/*
 * Binds the profile_card layout, a ConstraintLayout root holding four images, an AppCompatButton
 * and three text views under the numbered icon_ and label_ IDs and actionButton. Both inflate
 * overloads end in bind, which looks up the eight children in a fixed order and returns a binding
 * only when every one is found. Otherwise it throws a NullPointerException naming the first
 * missing ID. getRoot returns the root for adding to a screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class ProfileCardBinding2 implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, typed as ConstraintLayout by the
     * cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    private ProfileCardBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull ImageView iconFour,
            @NonNull AppCompatButton actionButton,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.actionButton = actionButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @NonNull
    public static ProfileCardBinding2

    inflate(@NonNull LayoutInflater inflater) {
        // The convenience form passes no parent, so there are no parent layout params and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileCardBinding2

    inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets parent supply layout params while the addView below decides
        // attachment; a true flag with a null parent throws on that call.
        View root = inflater.inflate(R.layout.profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCardBinding2 bind(@NonNull View rootView) {
        int id;
        // The label marks the block that both a break and a normal fall-through leave to reach the
        // throw; the eight lookups nest inside it.
        missingId:
        {
            // id is written before each lookup so that, for example, a layout with icon_1 to
            // icon_4 but no actionButton reports actionButton.
            id = R.id.icon_1;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, R.id.icon_1);
            if (iconOne != null) {
                id = R.id.icon_2;
                ImageView iconTwo = ViewBindings.findChildViewById(rootView, R.id.icon_2);
                if (iconTwo != null) {
                    id = R.id.icon_3;
                    ImageView iconThree = ViewBindings.findChildViewById(rootView, R.id.icon_3);
                    if (iconThree != null) {
                        id = R.id.icon_4;
                        ImageView iconFour = ViewBindings.findChildViewById(rootView, R.id.icon_4);
                        if (iconFour != null) {
                            id = R.id.actionButton;
                            // actionButton is looked up after the four images; its place in the
                            // chain decides which ID is reported when several are absent.
                            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
                            if (actionButton != null) {
                                id = R.id.label_1;
                                TextView labelOne = ViewBindings.findChildViewById(rootView, R.id.label_1);
                                if (labelOne != null) {
                                    id = R.id.label_2;
                                    TextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.label_2);
                                    if (labelTwo != null) {
                                        id = R.id.label_3;
                                        TextView labelThree = ViewBindings.findChildViewById(rootView, R.id.label_3);
                                        if (labelThree != null) {
                                            // The root is cast only here, after all eight children
                                            // are found; a root of another type fails with
                                            // ClassCastException rather than the missing-view
                                            // error.
                                            return new ProfileCardBinding2(
                                                    (ConstraintLayout) rootView,
                                                    iconOne,
                                                    iconTwo,
                                                    iconThree,
                                                    iconFour,
                                                    actionButton,
                                                    labelOne,
                                                    labelTwo,
                                                    labelThree);
                                        }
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
        // Turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
