/*
 * Turns a list of BannerModel items into rows that each inflate a BannerPromoBinding and hand the
 * item to the binding's bannerPromo view, which calls back with a BannerModel that is passed on to
 * the optional listener. The caller's list is copied into a new mutable list for the base adapter,
 * and loadMore does nothing, so no further pages are loaded.
 */
package com.dortedex.net.features.promo.adapters

import models.BannerModel
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.core.BaseListAdapter
import app.ui.binding.BannerPromoBinding

class PromoAdapter(context: Context, list: List<BannerModel>,
  private val listener: ((BannerModel) -> Unit)? = null):
  BaseListAdapter<BannerModel, PromoAdapter.ItemViewHolder>(context, list.toMutableList(), 9) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    // The row is not attached here because the parent list attaches it itself.
    val binding = BannerPromoBinding.inflate(LayoutInflater.from(context), parent, false)
    return ItemViewHolder(binding)
  }

  override fun loadMore() {}

  inner class ItemViewHolder(val binding: BannerPromoBinding):
    BaseListAdapter<BannerModel, ItemViewHolder>.BaseViewHolder(binding.root) {
    override fun bind(item: BannerModel) {
      // With no listener, the callback from the banner view does nothing.
      binding.bannerPromo.bind(item) {
        listener?.invoke(it)
      }
    }

  }
}
