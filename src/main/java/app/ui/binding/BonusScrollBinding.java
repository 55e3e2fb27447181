/*
 * Binds the bonus_scroll layout: each inflate path ends in bind, which looks up the icon, the
 * bonus card and two titles by ID and keeps them as final fields beside the NestedScrollView root.
 * A layout lacking any of the four IDs makes bind throw rather than return a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BonusCardCV;

public final class BonusScrollBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final BonusCardCV bonusCard;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    private BonusScrollBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ImageView icon,
            @NonNull BonusCardCV bonusCard,
            @NonNull TextView titleOne,
            @NonNull TextView titleTwo) {
        this.rootView = rootView;
        this.icon = icon;
        this.bonusCard = bonusCard;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
    }

    @NonNull
    public static BonusScrollBinding

    inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BonusScrollBinding

    inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; when attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.bonus_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BonusScrollBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup breaks out of this block and later ones fall off its end, so the
        // throw always sees id set to the ID looked up last, which is the first missing one; a
        // titleOne missing after the icon and card were found is reported as titleOne.
        missingId:
        {
            id = R.id.bonusIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.bonusIcon);
            if (icon != null) {
                id = R.id.bonus_card;
                BonusCardCV bonusCard = (BonusCardCV) ViewBindings.findChildViewById(rootView, R.id.bonus_card);
                if (bonusCard != null) {
                    id = R.id.titleOne;
                    TextView titleOne = ViewBindings.findChildViewById(rootView, R.id.titleOne);
                    if (titleOne != null) {
                        id = R.id.titleTwo;
                        TextView titleTwo = ViewBindings.findChildViewById(rootView, R.id.titleTwo);
                        if (titleTwo != null) {
                            // The root is cast only after all four children are found; a root that
                            // is not a NestedScrollView throws ClassCastException here.
                            return new BonusScrollBinding((NestedScrollView) rootView, icon, bonusCard, titleOne, titleTwo);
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

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
