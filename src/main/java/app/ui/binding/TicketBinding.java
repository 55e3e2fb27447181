/*
 * Holds the back button, icon, two texts, two ButtonCV buttons and the TicketInfoCV of the ticket
 * layout, rooted in a ConstraintLayout. inflate, with or without a parent, builds the tree and
 * delegates to bind. bind finds each child by id in a fixed order and either constructs the
 * binding or throws naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.features.reactivations.ui.views.TicketInfoCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ButtonCV firstButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ButtonCV secondButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TicketInfoCV ticketInfo;

  private TicketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ButtonCV firstButton, @NonNull AppCompatImageView icon,
      @NonNull ButtonCV secondButton, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title, @NonNull TicketInfoCV ticketInfo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstButton = firstButton;
    this.icon = icon;
    this.secondButton = secondButton;
    this.subtitle = subtitle;
    this.title = title;
    this.ticketInfo = ticketInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent feeds only the layout params here. It must be non-null whenever attachToParent is
    // true, since the add below dereferences it.
    View root = inflater.inflate(R.layout.ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below names whichever view broke out of the
    // block.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ticketSubtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.ticketIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // The primaryButton and secondaryButton ids fill firstButton and secondButton. A view of
      // another type under these ids would throw ClassCastException on assignment to ButtonCV.
      ButtonCV firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonCV secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.ticketInfo;
      TicketInfoCV ticketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor takes views in a different order than they are looked up, so arguments are
      // matched by name here, not by lookup order.
      return new TicketBinding((ConstraintLayout) rootView, backButton, firstButton, icon,
          secondButton, subtitle, title, ticketInfo);
    }
    // For example, if only ticketInfo is absent, the five earlier checks pass, id holds
    // ticketInfo, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
