/*
 * Wraps the material_card_item layout, whose root is a MaterialCardView, and keeps that root plus
 * an icon and a label. inflate passes the new root to bind, which finds both children by id and
 * throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortedex.net.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaterialCardItemBinding implements ViewBinding {
   @NonNull
   private final MaterialCardView rootCard;

   @NonNull
   public final AppCompatImageView icon;

   @NonNull
   public final AppCompatTextView label;

   private MaterialCardItemBinding(@NonNull MaterialCardView rootCard,
       @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label) {
      this.rootCard = rootCard;
      this.icon = icon;
      this.label = label;
   }

   @NonNull
   @Override
   public MaterialCardView getRoot() {
      return rootCard;
   }

   @NonNull
   public static MaterialCardItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // Attachment is done by the addView below rather than by the inflater, so bind gets the card
      // root itself.
      View root_ = inflater.inflate(R.layout.material_card_item, root, false);
      if (attachToRoot) {
         root.addView(root_);
      }
      return bind(root_);
   }

   @NonNull
   public static MaterialCardItemBinding bind(@NonNull View rootView) {
      // The id of the last lookup is kept so a missing view can be reported by name.
      int id;
      // The icon is looked up before the label; a break leaves id naming whichever of the two was
      // not found, and a missing icon means the label is never searched.
      missingId: {
        id = R.id.materialCardIcon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.materialCardLabel;
        AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
          break missingId;
        }

        // The root is cast to MaterialCardView only after both children are found; a root of
        // another type throws ClassCastException here.
        return new MaterialCardItemBinding((MaterialCardView) rootView, icon, label);
      }
      // For example, a missing label gives id R.id.materialCardLabel and a message ending with
      // package:id/materialCardLabel.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
