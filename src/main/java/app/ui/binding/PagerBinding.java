/*
 * Binds the fragment_pager screen to one holder of ten typed child references: a ConstraintLayout
 * root holding a ViewPager2, CardViews, text views and widgets of the app's own types. Callers
 * either inflate the layout through one of two inflate overloads, or pass an existing root to
 * bind. bind checks the ten ids in the order the fields are declared and stops at the first one
 * not found, so a layout with several missing views reports only the earliest. All fields are
 * final and are set only by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomCardNote;

public final class PagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain TextView, so a view of any TextView subclass under this id is accepted.
   */
  @NonNull
  public final TextView btnGiveGift;

  @NonNull
  public final CustomCardNote cardNote;

  @NonNull
  public final ButtonCV cardPackageHelperButton;

  @NonNull
  public final ViewPager2 giftViewpager;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final CardView parentCardPackage;

  @NonNull
  public final TextView sectionTextNotes;

  @NonNull
  public final TabLayoutCV tabLayoutPackage;

  @NonNull
  public final BasicToolbarCV toolbar;

  private PagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGiveGift,
      @NonNull CustomCardNote cardNote, @NonNull ButtonCV cardPackageHelperButton,
      @NonNull ViewPager2 giftViewpager, @NonNull TextView headerTitle,
      @NonNull TextView helperText, @NonNull CardView parentCardPackage,
      @NonNull TextView sectionTextNotes, @NonNull TabLayoutCV tabLayoutPackage,
      @NonNull BasicToolbarCV toolbar) {
    this.rootView = rootView;
    this.btnGiveGift = btnGiveGift;
    this.cardNote = cardNote;
    this.cardPackageHelperButton = cardPackageHelperButton;
    this.giftViewpager = giftViewpager;
    this.headerTitle = headerTitle;
    this.helperText = helperText;
    this.parentCardPackage = parentCardPackage;
    this.sectionTextNotes = sectionTextNotes;
    this.tabLayoutPackage = tabLayoutPackage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent-derived layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout params, and attaching is left to the next step, so bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_give_gift;
      TextView btnGiveGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveGift == null) {
        break missingId;
      }

      id = R.id.card_note;
      CustomCardNote cardNote = ViewBindings.findChildViewById(rootView, id);
      if (cardNote == null) {
        break missingId;
      }

      id = R.id.card_package_helper_button;
      ButtonCV cardPackageHelperButton = ViewBindings.findChildViewById(rootView, id);
      if (cardPackageHelperButton == null) {
        break missingId;
      }

      id = R.id.giftViewpager;
      // ViewPager2 and the app's own widget types are checked by the cast on assignment, so a view
      // of a different class under any of these ids throws ClassCastException instead of the
      // missing-view error.
      ViewPager2 giftViewpager = ViewBindings.findChildViewById(rootView, id);
      if (giftViewpager == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.parent_card_package;
      CardView parentCardPackage = ViewBindings.findChildViewById(rootView, id);
      if (parentCardPackage == null) {
        break missingId;
      }

      id = R.id.section_text_notes;
      TextView sectionTextNotes = ViewBindings.findChildViewById(rootView, id);
      if (sectionTextNotes == null) {
        break missingId;
      }

      id = R.id.tabLayoutPackage;
      TabLayoutCV tabLayoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPackage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last, after all ten children were found, so a root that is not a
      // ConstraintLayout shows up only as a ClassCastException once every lookup has passed.
      return new PagerBinding((ConstraintLayout) rootView, btnGiveGift, cardNote,
          cardPackageHelperButton, giftViewpager, headerTitle, helperText, parentCardPackage,
          sectionTextNotes, tabLayoutPackage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
