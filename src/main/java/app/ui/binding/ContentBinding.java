/*
 * Binds nineteen child views of an order content layout that is inflated straight into a container
 * the caller supplies, rather than under a root of its own. inflate adds the layout's views to
 * parent and then binds parent itself, so parent becomes the binding's root. bind resolves each
 * required child by id in declaration order. It stops at the first one missing and throws a
 * NullPointerException carrying that id's resource name. The fields are set once in the private
 * constructor and are never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;

public final class ContentBinding implements ViewBinding {
    @NonNull
    public final ButtonCV primaryButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final RecyclerView secondItemList;

    @NonNull
    public final ButtonCV secondaryButton;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView headerTitle;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView discountText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView totalText;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView footerSubtitle;

    /**
     * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a
     * view created by the layout. No cast is applied, so any View type is accepted here.
     */
    @NonNull
    private final View rootView;

    private ContentBinding(
            @NonNull View rootView,
            @NonNull ButtonCV primaryButton,
            @NonNull AppCompatTextView titleText,
            @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView subtitleText,
            @NonNull RecyclerView secondItemList,
            @NonNull ButtonCV secondaryButton,
            @NonNull View divider,
            @NonNull AppCompatTextView headerTitle,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView discountText,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView statusText,
            @NonNull RecyclerView listView,
            @NonNull AppCompatTextView totalText,
            @NonNull AppCompatImageView logoImage,
            @NonNull AppCompatTextView noteText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView footerText,
            @NonNull AppCompatTextView footerSubtitle) {
          this.rootView = rootView;
          this.primaryButton = primaryButton;
          this.titleText = titleText;
          this.itemList = itemList;
          this.subtitleText = subtitleText;
          this.secondItemList = secondItemList;
          this.secondaryButton = secondaryButton;
          this.divider = divider;
          this.headerTitle = headerTitle;
          this.priceText = priceText;
          this.discountText = discountText;
          this.dateText = dateText;
          this.statusText = statusText;
          this.listView = listView;
          this.totalText = totalText;
          this.logoImage = logoImage;
          this.noteText = noteText;
          this.contentLayout = contentLayout;
          this.footerText = footerText;
          this.footerSubtitle = footerSubtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
      // The annotation enforces nothing at runtime, so this explicit check makes a null parent
      // fail immediately with a NullPointerException labelled "parent". The layout has no root of
      // its own and needs an existing container to land in.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // Because parent is non-null, the two-argument inflate adds the inflated views to parent.
      // Its return value is not kept, since bind searches from parent.
      inflater.inflate(R.layout.layout_order_content, parent);
      // Binding parent means the lookups below search all of parent's children, including any
      // views that were already there before this call.
      return bind(parent);
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
      // Tracks the id being looked up so a missing view can be named in the error.
      int id;
      // The lookups run in the order below and stop at the first null. For example, if item_list
      // were missing, the break leaves id equal to R.id.item_list. The message after the block
      // then names that entry even if later views are missing too.
      missingId: {
        id = R.id.primary_button;
        ButtonCV primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
          break missingId;
        }

        // Several ids carry a content_ prefix that the field names lack: content_title_text,
        // content_subtitle_text, content_divider and content_price_text. A renamed id in the
        // layout has to be changed in its lookup here.
        id = R.id.content_title_text;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.item_list;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
          break missingId;
        }

        id = R.id.content_subtitle_text;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = R.id.second_item_list;
        RecyclerView secondItemList = ViewBindings.findChildViewById(rootView, id);
        if (secondItemList == null) {
          break missingId;
        }

        id = R.id.secondary_button;
        ButtonCV secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
          break missingId;
        }

        id = R.id.content_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.header_title;
        AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
        if (headerTitle == null) {
          break missingId;
        }

        id = R.id.content_price_text;
        AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
          break missingId;
        }

        id = R.id.discount_text;
        AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
        if (discountText == null) {
          break missingId;
        }

        id = R.id.date_text;
        AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
          break missingId;
        }

        id = R.id.status_text;
        AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
          break missingId;
        }

        id = R.id.list_view;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
          break missingId;
        }

        id = R.id.total_text;
        AppCompatTextView totalText = ViewBindings.findChildViewById(rootView, id);
        if (totalText == null) {
          break missingId;
        }

        id = R.id.logo_image;
        AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
        if (logoImage == null) {
          break missingId;
        }

        id = R.id.note_text;
        AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
        if (noteText == null) {
          break missingId;
        }

        id = R.id.content_layout;
        // contentLayout is a ConstraintLayout found among the children and is distinct from the
        // root. The root itself is never checked against any type.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.footer_text;
        AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
          break missingId;
        }

        id = R.id.footer_subtitle;
        AppCompatTextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (footerSubtitle == null) {
          break missingId;
        }

        // The argument order must match the constructor's parameter list exactly. Many neighbours
        // share a type, such as the AppCompatTextView and RecyclerView fields, so swapping two of
        // them would still compile and bind the wrong view to a field.
        return new ContentBinding(rootView, primaryButton, titleText, itemList, subtitleText,
            secondItemList, secondaryButton, divider, headerTitle, priceText, discountText,
            dateText, statusText, listView, totalText, logoImage, noteText, contentLayout,
            footerText, footerSubtitle);
      }
      // Reached only through a break, so id is the first lookup that returned null.
      // getResourceName converts it to package:type/entry form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
