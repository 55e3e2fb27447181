/*
 * Finds every view the screen layout needs and holds each one in a typed, final field, so callers
 * do not repeat lookups or casts. Control enters through inflate, which builds the tree from
 * R.layout.screen_view and passes it to bind. It can also enter through bind directly, with a tree
 * created elsewhere. bind searches the tree for each required ID in a fixed order and casts each
 * hit to its widget type. It stops at the first absent ID and reports that ID's resource name in a
 * NullPointerException. The private constructor runs only when all lookups succeed, so an instance
 * never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor private, so bind is the only path that creates instances.
 */
public final class ScreenViewBinding implements ViewBinding {
  /**
   * The root of the bound tree. It stays private and is exposed through getRootLayout with its
   * ConstraintLayout type and through getRoot as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Field names follow widget type and lookup order, not the layout IDs. This button comes from
   * R.id.account, button2 from R.id.btn_one_dollar and button3 from R.id.btn_subscription, so
   * check the matching step in bind before renaming or reusing a field.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  /**
   * Holds the view found under R.id.btp, while imageView6 holds the one found under
   * R.id.imageView3; the numeric suffixes of fields and IDs do not line up.
   */
  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Filled from R.id.elementum_shape_mask; it is the only CardView this class binds.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  /**
   * Filled from R.id.l2d, a nested ConstraintLayout separate from the private root layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The scroll container from R.id.scroll_view. The two LinearLayoutCompat fields after it come
   * from R.id.scroll_view1 and R.id.scroll_view2, even though they are typed as linear layouts and
   * not scroll views.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  /**
   * Holds R.id.screenShape, a second nested ConstraintLayout alongside the one from R.id.l2d.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final AppCompatTextView textView10;

  /**
   * linearLayout3 through linearLayout17 map in order to R.id.time and then R.id.time2 through
   * R.id.time15. From linearLayout4 on, subtract two from the field suffix to get the ID suffix,
   * so linearLayout12 holds R.id.time10.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout3;

  @NonNull
  public final LinearLayoutCompat linearLayout4;

  @NonNull
  public final LinearLayoutCompat linearLayout5;

  @NonNull
  public final LinearLayoutCompat linearLayout6;

  @NonNull
  public final LinearLayoutCompat linearLayout7;

  @NonNull
  public final LinearLayoutCompat linearLayout8;

  @NonNull
  public final LinearLayoutCompat linearLayout9;

  @NonNull
  public final LinearLayoutCompat linearLayout10;

  @NonNull
  public final LinearLayoutCompat linearLayout11;

  @NonNull
  public final LinearLayoutCompat linearLayout12;

  @NonNull
  public final LinearLayoutCompat linearLayout13;

  @NonNull
  public final LinearLayoutCompat linearLayout14;

  @NonNull
  public final LinearLayoutCompat linearLayout15;

  @NonNull
  public final LinearLayoutCompat linearLayout16;

  @NonNull
  public final LinearLayoutCompat linearLayout17;

  /**
   * textView11 through textView27 come from the time_ IDs and R.id.toastLabel, in bind's lookup
   * order. textView14 holds separator 3 and textView15 holds separator 2, because bind looks those
   * two up in that order.
   */
  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final AppCompatTextView textView12;

  @NonNull
  public final AppCompatTextView textView13;

  @NonNull
  public final AppCompatTextView textView14;

  @NonNull
  public final AppCompatTextView textView15;

  @NonNull
  public final AppCompatTextView textView16;

  @NonNull
  public final AppCompatTextView textView17;

  @NonNull
  public final AppCompatTextView textView18;

  @NonNull
  public final AppCompatTextView textView19;

  @NonNull
  public final AppCompatTextView textView20;

  @NonNull
  public final AppCompatTextView textView21;

  @NonNull
  public final AppCompatTextView textView22;

  @NonNull
  public final AppCompatTextView textView23;

  @NonNull
  public final AppCompatTextView textView24;

  @NonNull
  public final AppCompatTextView textView25;

  @NonNull
  public final AppCompatTextView textView26;

  @NonNull
  public final AppCompatTextView textView27;

  /**
   * The one LinearLayoutCompat among the toastLabel IDs, taken from R.id.toastLabel6.
   * R.id.toastLabel and R.id.toastLabel7 bind as text views and R.id.toastLabel9 binds as an image
   * view.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout18;

  @NonNull
  public final AppCompatTextView textView28;

  /**
   * Declared here, away from the other image views, because fields follow bind's lookup order; it
   * is filled from R.id.toastLabel9.
   */
  @NonNull
  public final AppCompatImageView imageView8;

  /**
   * textView29 through textView32 come from R.id.vip_msg, vip_msg1, vip_msg2 and vip_msg4, in that
   * order.
   */
  @NonNull
  public final AppCompatTextView textView29;

  @NonNull
  public final AppCompatTextView textView30;

  @NonNull
  public final AppCompatTextView textView31;

  @NonNull
  public final AppCompatTextView textView32;

  /**
   * Called only from bind, which has already checked every argument for null. The argument order
   * must match the call there exactly; many neighbours share a type, so swapping two would still
   * compile but wire the wrong views.
   */
  private ScreenViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageButton imageButton, @NonNull AppCompatButton button2,
      @NonNull AppCompatButton button3, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatTextView textView, @NonNull CardView cardView,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5,
      @NonNull AppCompatImageView imageView6, @NonNull AppCompatImageView imageView7,
      @NonNull ConstraintLayout constraintLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8,
      @NonNull AppCompatTextView textView9, @NonNull AppCompatTextView textView10,
      @NonNull LinearLayoutCompat linearLayout3, @NonNull LinearLayoutCompat linearLayout4,
      @NonNull LinearLayoutCompat linearLayout5, @NonNull LinearLayoutCompat linearLayout6,
      @NonNull LinearLayoutCompat linearLayout7, @NonNull LinearLayoutCompat linearLayout8,
      @NonNull LinearLayoutCompat linearLayout9, @NonNull LinearLayoutCompat linearLayout10,
      @NonNull LinearLayoutCompat linearLayout11, @NonNull LinearLayoutCompat linearLayout12,
      @NonNull LinearLayoutCompat linearLayout13, @NonNull LinearLayoutCompat linearLayout14,
      @NonNull LinearLayoutCompat linearLayout15, @NonNull LinearLayoutCompat linearLayout16,
      @NonNull LinearLayoutCompat linearLayout17, @NonNull AppCompatTextView textView11,
      @NonNull AppCompatTextView textView12, @NonNull AppCompatTextView textView13,
      @NonNull AppCompatTextView textView14, @NonNull AppCompatTextView textView15,
      @NonNull AppCompatTextView textView16, @NonNull AppCompatTextView textView17,
      @NonNull AppCompatTextView textView18, @NonNull AppCompatTextView textView19,
      @NonNull AppCompatTextView textView20, @NonNull AppCompatTextView textView21,
      @NonNull AppCompatTextView textView22, @NonNull AppCompatTextView textView23,
      @NonNull AppCompatTextView textView24, @NonNull AppCompatTextView textView25,
      @NonNull AppCompatTextView textView26, @NonNull AppCompatTextView textView27,
      @NonNull LinearLayoutCompat linearLayout18, @NonNull AppCompatTextView textView28,
      @NonNull AppCompatImageView imageView8, @NonNull AppCompatTextView textView29,
      @NonNull AppCompatTextView textView30, @NonNull AppCompatTextView textView31,
      @NonNull AppCompatTextView textView32) {
    // The root is stored under a different name than its parameter; every other field copies the
    // parameter of the same name.
    this.rootLayout = rootView;
    this.button = button;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageButton = imageButton;
    this.button2 = button2;
    this.button3 = button3;
    this.imageView3 = imageView3;
    this.textView = textView;
    this.cardView = cardView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.constraintLayout = constraintLayout;
    this.scrollView = scrollView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.constraintLayout2 = constraintLayout2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.linearLayout18 = linearLayout18;
    this.textView28 = textView28;
    this.imageView8 = imageView8;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
  }

  /**
   * Gives callers the root with its concrete ConstraintLayout type, which avoids the cast that
   * getRoot would need.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Fulfils the ViewBinding contract with the same object as getRootLayout, only typed as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Builds a new tree for this screen and binds it in one call. parent may be null only when
   * attachToParent is false, because the attach step calls addView on it.
   */
  @NonNull
  public static ScreenViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false means the inflater never attaches the view itself, yet a non-null parent still
    // lets it derive the root's layout parameters. Attaching is left to the next step, so it
    // happens once and only when asked.
    View root = inflater.inflate(R.layout.screen_view, parent, false);
    // When true, the root is added as the last child of parent before binding. If bind then
    // throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search below the root and not through the parent, so binding sees the same tree
    // whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all required IDs, including one
   * inflated elsewhere. The cast at the end throws ClassCastException if the root has another
   * type. Each call repeats every lookup.
   */
  @NonNull
  public static ScreenViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed and the code after the block can name it.
    int id;
    // Each step sets id, searches below rootView and leaves the block on null. Running through
    // every step reaches the return, so the code after the block runs only when a view is missing.
    // For example, if R.id.bg is absent, id stays at R.id.bg and all later steps are skipped.
    missingId: {
      id = R.id.account;
      // ViewBindings.findChildViewById searches the children of rootView, so the root's own ID is
      // never matched. The cast assumes the layout declares this ID as an AppCompatButton and
      // throws ClassCastException if it does not.
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.bg;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.bg_de;
      AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Typed as an image button, not a plain button. Changing the widget type in the layout means
      // changing this cast and the field type together.
      id = R.id.btn_back_to_game;
      AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.btn_one_dollar;
      AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.btn_subscription;
      AppCompatButton button3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.btp;
      AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.dorm_shop_title;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.elementum_shape_mask;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_top;
      AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView222;
      AppCompatImageView imageView5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // R.id.imageView3 is stored in the local and field named imageView6, not imageView3.
      id = R.id.imageView3;
      AppCompatImageView imageView6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView33;
      AppCompatImageView imageView7 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.l2d;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view1;
      LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view2;
      LinearLayoutCompat linearLayout2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.screenShape;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // From here, local names and ID suffixes diverge. R.id.textView10 goes into textView2,
      // textView11 into textView3, and so on, while R.id.textView18 and R.id.textView19 land in
      // textView9 and textView10.
      id = R.id.textView10;
      AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView11;
      AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView12;
      AppCompatTextView textView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView13;
      AppCompatTextView textView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppCompatTextView textView6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView15;
      AppCompatTextView textView7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView16;
      AppCompatTextView textView8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView18;
      AppCompatTextView textView9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView19;
      AppCompatTextView textView10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // Fifteen lookups follow: R.id.time, then time2 through time15, filling linearLayout3
      // through linearLayout17.
      id = R.id.time;
      LinearLayoutCompat linearLayout3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.time2;
      LinearLayoutCompat linearLayout4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.time3;
      LinearLayoutCompat linearLayout5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.time4;
      LinearLayoutCompat linearLayout6 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.time5;
      LinearLayoutCompat linearLayout7 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.time6;
      LinearLayoutCompat linearLayout8 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.time7;
      LinearLayoutCompat linearLayout9 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.time8;
      LinearLayoutCompat linearLayout10 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.time9;
      LinearLayoutCompat linearLayout11 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.time10;
      LinearLayoutCompat linearLayout12 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.time11;
      LinearLayoutCompat linearLayout13 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.time12;
      LinearLayoutCompat linearLayout14 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.time13;
      LinearLayoutCompat linearLayout15 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.time14;
      LinearLayoutCompat linearLayout16 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.time15;
      LinearLayoutCompat linearLayout17 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.time_bracket;
      AppCompatTextView textView11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.time_one2;
      AppCompatTextView textView12 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The separator lookups run in the order 1, 3, 2, 4, 5, 6. So textView13 is separator 1,
      // textView14 is separator 3 and textView15 is separator 2.
      id = R.id.time_seperator1;
      AppCompatTextView textView13 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.time_seperator3;
      AppCompatTextView textView14 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.time_seperator2;
      AppCompatTextView textView15 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.time_seperator4;
      AppCompatTextView textView16 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.time_seperator5;
      AppCompatTextView textView17 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.time_seperator6;
      AppCompatTextView textView18 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.time_three1;
      AppCompatTextView textView19 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.time_three2;
      AppCompatTextView textView20 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.time_three3;
      AppCompatTextView textView21 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.time_three4;
      AppCompatTextView textView22 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.time_title1;
      AppCompatTextView textView23 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.time_two3;
      AppCompatTextView textView24 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.time_two4;
      AppCompatTextView textView25 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.time_two5;
      AppCompatTextView textView26 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // Each toastLabel lookup uses its own widget type. R.id.toastLabel6 must be a
      // LinearLayoutCompat in the layout, while its neighbours must be text or image views.
      id = R.id.toastLabel;
      AppCompatTextView textView27 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.toastLabel6;
      LinearLayoutCompat linearLayout18 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.toastLabel7;
      AppCompatTextView textView28 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.toastLabel9;
      AppCompatImageView imageView8 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.vip_msg;
      AppCompatTextView textView29 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.vip_msg1;
      AppCompatTextView textView30 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.vip_msg2;
      AppCompatTextView textView31 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.vip_msg4;
      AppCompatTextView textView32 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      // Reached only after all sixty-six lookups succeed, so every argument is non-null. The root
      // cast is the one type check not done through an ID lookup.
      return new ScreenViewBinding((ConstraintLayout) rootView, button, imageView, imageView2,
          imageButton, button2, button3, imageView3, textView, cardView, imageView4, imageView5,
          imageView6, imageView7, constraintLayout, scrollView, linearLayout, linearLayout2,
          constraintLayout2, textView2, textView3, textView4, textView5, textView6, textView7,
          textView8, textView9, textView10, linearLayout3, linearLayout4, linearLayout5,
          linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11,
          linearLayout12, linearLayout13, linearLayout14, linearLayout15, linearLayout16,
          linearLayout17, textView11, textView12, textView13, textView14, textView15, textView16,
          textView17, textView18, textView19, textView20, textView21, textView22, textView23,
          textView24, textView25, textView26, textView27, linearLayout18, textView28, imageView8,
          textView29, textView30, textView31, textView32);
    }
    // Runs only after a break. It turns the last value of id into its full resource name, so the
    // message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it and callers need
    // no catch. Only the first missing ID is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
