/*
 * Gives typed access to a toolbar screen with a ConstraintLayout root and sixteen named children,
 * among them an alert, a list, a note card, a button, a small form with an input field and a
 * toolbar. It supports standalone inflation, inflation against a parent with optional attachment,
 * and binding an existing view. bind walks the sixteen ids in one fixed sequence and throws a
 * NullPointerException naming the first it cannot find, so a view removed from the layout or given
 * another id fails at bind time rather than later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.AlertCV;
import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomCardNote;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenWithToolbarBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind requires the given view to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertCV alertView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * dividerTop, dividerBottom and spacerView are held as plain View, so bind accepts any view
   * class under their ids.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CustomCardNote noteCard;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Found by its own id like every other field; bind does not check that inputField or helperText
   * sit inside it.
   */
  @NonNull
  public final LinearLayoutCompat formLayout;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final View spacerView;

  @NonNull
  public final BasicToolbarCV toolbar;

  private ScreenWithToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertCV alertView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View dividerTop,
      @NonNull AppCompatTextView detailText, @NonNull RecyclerView listView,
      @NonNull View dividerBottom, @NonNull AppCompatImageView imageView,
      @NonNull CustomCardNote noteCard, @NonNull ButtonCV actionButton,
      @NonNull AppCompatTextView footerText, @NonNull LinearLayoutCompat formLayout,
      @NonNull AppCompatEditText inputField, @NonNull AppCompatTextView helperText,
      @NonNull View spacerView, @NonNull BasicToolbarCV toolbar) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerTop = dividerTop;
    this.detailText = detailText;
    this.listView = listView;
    this.dividerBottom = dividerBottom;
    this.imageView = imageView;
    this.noteCard = noteCard;
    this.actionButton = actionButton;
    this.footerText = footerText;
    this.formLayout = formLayout;
    this.inputField = inputField;
    this.helperText = helperText;
    this.spacerView = spacerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment the root receives no container layout parameters, so
    // the caller attaches getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, which is the view bind must
    // search; addView then attaches it only when asked.
    View root = inflater.inflate(2131558553, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenWithToolbarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Sixteen lookups share one exit, and whichever fails first sets the reported id: if only the
    // toolbar is missing, all fifteen earlier views resolve and the message is built from
    // 2131365199.
    missingId: {
      id = 2131361990;
      AlertCV alertView = (AlertCV) ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = 2131362115;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362120;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362280;
      // No cast here, so a view of any class with this id is accepted.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131362667;
      AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362707;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363016;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131363214;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363647;
      CustomCardNote noteCard = (CustomCardNote) ViewBindings.findChildViewById(rootView, id);
      if (noteCard == null) {
        break missingId;
      }

      id = 2131364208;
      ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131364222;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364387;
      LinearLayoutCompat formLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = 2131364388;
      // Typed as AppCompatEditText, so a plain EditText under this id would fail the cast with
      // ClassCastException.
      AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131364391;
      AppCompatTextView helperText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131364757;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = 2131365199;
      // The toolbar is looked up last, so it is only checked once every other view has been found.
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor takes the views in lookup order; several parameters share a type, so a
      // reordering that mismatches them would still compile.
      return new ScreenWithToolbarBinding((ConstraintLayout) rootView, alertView, titleText,
          subtitleText, dividerTop, detailText, listView, dividerBottom, imageView, noteCard,
          actionButton, footerText, formLayout, inputField, helperText, spacerView, toolbar);
    }
    // id here is always one of the sixteen values assigned above, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
