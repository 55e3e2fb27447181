/*
 * Binds a section layout rooted in a LinearLayoutCompat that carries a section view, a
 * RecyclerView, a summary layout, four text views and an icon. inflate creates the tree detached,
 * attaches it to the parent only on request, and then calls bind. bind takes the root itself as
 * contentLayout without a lookup, then resolves the eight children in order. It throws for the
 * first child that is missing, so every field in a returned instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Kept as a plain View; bind checks only that it exists.
   */
  @NonNull
  public final View sectionView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayoutCompat summaryLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  private SectionListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull View sectionView,
      @NonNull RecyclerView listView, @NonNull LinearLayoutCompat summaryLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.sectionView = sectionView;
    this.listView = listView;
    this.summaryLayout = summaryLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.footerText = footerText;
    this.iconImage = iconImage;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params while inflating. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131559312, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // contentLayout comes from the root itself rather than a lookup, so it can never be reported
      // missing. A root that is not a LinearLayoutCompat fails this cast with ClassCastException
      // before id is ever set.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = 2131363864;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }

      id = 2131364694;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131365134;
      LinearLayoutCompat summaryLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131365269;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365270;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365271;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131365272;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131365517;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the same root object is passed as both
      // rootView and contentLayout.
      return new SectionListBinding((LinearLayoutCompat) rootView, contentLayout, sectionView,
          listView, summaryLayout, titleText, subtitleText, priceText, footerText, iconImage);
    }
    // After a break, id holds the last resource tried. For example, a missing priceText leaves it
    // at 2131365271, and footerText and iconImage are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
