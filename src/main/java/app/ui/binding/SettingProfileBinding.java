/*
 * Binds the seven named views of the setting_profile layout to typed fields under a
 * ConstraintLayout root. Both inflate overloads create the layout and hand the new root to bind;
 * the one-argument form uses no parent and attaches nothing. bind looks each ID up in a fixed
 * order and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.setting.views.SettingProfileCV;

public final class SettingProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * A Guideline is also a view, so it is found by the same ID lookup as the visible widgets.
   */
  @NonNull
  public final Guideline contentGuide;

  @NonNull
  public final SettingProfileCV profileCard;

  @NonNull
  public final NestedScrollView profileScrollView;

  @NonNull
  public final BasicToolbarCV profileToolbar;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Called only from bind after all seven views were found, so no field is ever null.
   */
  private SettingProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull Guideline contentGuide,
      @NonNull SettingProfileCV profileCard, @NonNull NestedScrollView profileScrollView,
      @NonNull BasicToolbarCV profileToolbar, @NonNull RecyclerView settingsList,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentGuide = contentGuide;
    this.profileCard = profileCard;
    this.profileScrollView = profileScrollView;
    this.profileToolbar = profileToolbar;
    this.settingsList = settingsList;
    this.titleText = titleText;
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
  public static SettingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML have no container to build layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_profile, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingProfileBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the written order and a break skips to the error path, so only the first
    // absent ID is reported; settings_list, for example, is named before profile_toolbar.
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_guide;
      Guideline contentGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentGuide == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.profile_scroll_view;
      NestedScrollView profileScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.profile_card;
      SettingProfileCV profileCard = (SettingProfileCV) ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.settings_list;
      RecyclerView settingsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.profile_toolbar;
      BasicToolbarCV profileToolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new SettingProfileBinding((ConstraintLayout) rootView, avatarImage, contentGuide,
          profileCard, profileScrollView, profileToolbar, settingsList, titleText);
    }
    // id still holds the failed ID, which getResourceName turns into package:id/entry text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
