/*
 * Inflates or wraps the card_row layout and keeps typed references to its LinearLayoutCompat root
 * and four child views, so callers reach them without repeated id lookups. inflate builds the view
 * tree and passes its root to bind, which finds each child by id in a fixed order and fails on the
 * first one it cannot find. The constructor is private, so instances come only through these two
 * static methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardRowBinding2 implements ViewBinding {
   @NonNull
   private final LinearLayoutCompat rootRow;

   @NonNull
   public final AppCompatImageView icon;

   @NonNull
   public final CardView card;

   @NonNull
   public final AppCompatImageView badgeIcon;

   @NonNull
   public final AppCompatTextView label;

   private CardRowBinding2(@NonNull LinearLayoutCompat rootRow, @NonNull AppCompatImageView icon,
       @NonNull CardView card, @NonNull AppCompatImageView badgeIcon,
       @NonNull AppCompatTextView label) {
      this.rootRow = rootRow;
      this.icon = icon;
      this.card = card;
      this.badgeIcon = badgeIcon;
      this.label = label;
   }

   @NonNull
   @Override
   public LinearLayoutCompat getRoot() {
      return rootRow;
   }

   @NonNull
   public static CardRowBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // The parent is passed only so the inflater can build layout params that suit it; attaching
      // is done by hand below, so the returned view is always the layout's own root and bind gets
      // that root rather than the parent.
      View root_ = inflater.inflate(R.layout.card_row, root, false);
      if (attachToRoot) {
         root.addView(root_);
      }
      return bind(root_);
   }

   @NonNull
   public static CardRowBinding2 bind(@NonNull View rootView) {
      // The id of the last lookup is kept so a missing view can be reported by name.
      int id;
      // Each step sets id before searching, and a null result breaks out of this block with id
      // still naming the view that failed; only when all four are found does the method return
      // from inside the block.
      missingId: {
        id = R.id.cardIcon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.card;
        CardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
          break missingId;
        }

        id = R.id.cardBadgeIcon;
        AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
        if (badgeIcon == null) {
          break missingId;
        }

        id = R.id.label;
        AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
          break missingId;
        }

        return new CardRowBinding2((LinearLayoutCompat) rootView, icon, card, badgeIcon, label);
      }
      // For example, if the card view is missing, id still holds R.id.card at the break, and the
      // message ends with its full resource name, of the form package:id/card.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
