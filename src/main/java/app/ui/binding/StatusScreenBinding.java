/*
 * Binds the fifteen named views of the status_screen layout, including two lists, an error view, a
 * status card and a toolbar, to typed fields under a ConstraintLayout root. inflate creates the
 * layout unattached, adds it to parent only when asked, and hands the new root to bind. bind
 * checks each ID in a fixed order and builds the binding only when all are present. The first
 * missing ID is turned into its resource name and thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.gemini.ui.views.GeminiStatusCardCV;

public final class StatusScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Found under R.id.status_footer_text, not under an ID matching this field's name.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final LinearLayout itemListLayout;

  @NonNull
  public final GeminiStatusCardCV statusCard;

  @NonNull
  public final TextView subtitleText;

  /**
   * Found under R.id.status_title; the field name does not follow the ID.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final BasicToolbarCV toolbar;

  /**
   * Several parameters share a type (two RecyclerViews, two LinearLayouts, three ConstraintLayouts
   * counting the root), so the call in bind must keep this exact order or views are swapped
   * without a compile error.
   */
  private StatusScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV actionButton,
      @NonNull LinearLayout bottomLayout, @NonNull CustomErrorView errorView,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView footerText,
      @NonNull ConstraintLayout headerLayout, @NonNull RecyclerView itemList,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView secondaryList,
      @NonNull AppCompatImageView statusIcon, @NonNull LinearLayout itemListLayout,
      @NonNull GeminiStatusCardCV statusCard, @NonNull TextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull BasicToolbarCV toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.errorView = errorView;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.scrollView = scrollView;
    this.secondaryList = secondaryList;
    this.statusIcon = statusIcon;
    this.itemListLayout = itemListLayout;
    this.statusCard = statusCard;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static StatusScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML have no container to build layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root rather than parent, while still letting a non-null
    // parent supply layout parameters.
    View root = inflater.inflate(R.layout.status_screen, parent, false);
    // A true flag with a null parent fails at addView, so callers who want attachment must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusScreenBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which absent ID is reported: with both toolbar and
    // secondary_list missing, the message names toolbar because its check comes first.
    missingId: {
      id = R.id.status_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.status_footer_text;
      // footerText and subtitleText are cast to plain TextView, so any TextView subclass with
      // these IDs is accepted, while titleText must be an AppCompatTextView.
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.error_view;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView statusIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_card;
      GeminiStatusCardCV statusCard = (GeminiStatusCardCV) ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.item_list_layout;
      LinearLayout itemListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemListLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top-level view is not a ConstraintLayout,
      // the type getRootLayout promises.
      return new StatusScreenBinding((ConstraintLayout) rootView, actionButton, bottomLayout,
          errorView, footerLayout, footerText, headerLayout, itemList, scrollView, secondaryList,
          statusIcon, itemListLayout, statusCard, subtitleText, titleText, toolbar);
    }
    // id still holds the ID whose lookup failed; getResourceName expands it to package:id/entry,
    // for example ending in id/status_title when the title is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
