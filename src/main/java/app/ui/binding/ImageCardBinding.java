/*
 * Wraps the image_card layout, keeping its ConstraintLayout root, two image views and a CardView.
 * inflate passes the new root to bind, which finds the three children by id, in order, and throws
 * a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootLayout;

   @NonNull
   public final AppCompatImageView iconStart;

   @NonNull
   public final AppCompatImageView iconEnd;

   @NonNull
   public final CardView card;

   private ImageCardBinding(@NonNull ConstraintLayout rootLayout,
       @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
       @NonNull CardView card) {
      this.rootLayout = rootLayout;
      this.iconStart = iconStart;
      this.iconEnd = iconEnd;
      this.card = card;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   @NonNull
   public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // The parent is used only for layout params here, and attaching is left to the addView
      // below, so bind receives the layout's root.
      View root_ = inflater.inflate(R.layout.image_card, root, false);
      if (attachToRoot) {
         root.addView(root_);
      }
      return bind(root_);
   }

   @NonNull
   public static ImageCardBinding bind(@NonNull View rootView) {
      // The id of the last lookup is kept so a missing view can be reported by name.
      int id;
      // Each lookup sets id first, so a break leaves id naming the view that was not found.
      missingId: {
        id = R.id.iconStart;
        AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
        if (iconStart == null) {
          break missingId;
        }

        id = R.id.iconEnd;
        AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
        if (iconEnd == null) {
          break missingId;
        }

        // The card field is found under the id imageCard, not card, so the field name and the
        // layout id differ here.
        id = R.id.imageCard;
        CardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
          break missingId;
        }

        return new ImageCardBinding((ConstraintLayout) rootView, iconStart, iconEnd, card);
      }
      // For example, if the card is missing, id is R.id.imageCard and the message ends with
      // package:id/imageCard.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
