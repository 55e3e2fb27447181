/*
 * Shows a terms panel built from a JSON string in the fragment arguments. getInstance stores the
 * string under AxisnetTag.Tnc.value, onActivityCreated parses it with Gson into TncData, and
 * populateData fills the description, image and list. Each fill step goes through the binding
 * created in onCreateView, so if the binding is null those steps silently do nothing. A missing or
 * unparsable argument leaves the view unfilled.
 */
package com.dortedex.net.features.promo.fragment

import models.TncData
import models.TncItem2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.features.mysteryBox.adapters.TncListAdapter
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.Gson
import com.dortedex.net.databinding.SliderPromoTncBinding

class SliderLanvaTecFragment: BaseFragment() {

  private var binding: SliderPromoTncBinding? = null
  private var tncAdapter: TncListAdapter? = null

  override fun onClick(view: View?) {
  }

  override fun initUI() {

  }

  override fun initListener() {

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SliderPromoTncBinding.inflate(layoutInflater)
    getDefaults()
    // Inflating the layout from setContentView() happens only if the binding is null.
    return binding?.root ?: inflater.inflate(
      setContentView(),
      container,
      false
    )
  }

  override fun onActivityCreated() {
    getTncData(arguments)?.run {
      populateData(this)
    }
  }

  // layout resource id
  override fun setContentView(): Int =
    2131558873

  /**
   * Returns null when there are no arguments or when Gson throws on the string. Gson also returns
   * null for a null string, so a missing key gives null as well.
   */
  private fun getTncData(arguments: Bundle?): TncData? {
    if (arguments != null) {
      try {
        return Gson().fromJson(arguments.getString(AxisnetTag.Tnc.value), TncData::class.java)
      } catch (ignored: Exception) {
      }
    }
    return null
  }

  private fun populateData(data: TncData) {
    binding?.run {
      tvDescription.text = HtmlCompat.fromHtml(data.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
      (Glide.with(requireContext()).load(data.imageTnc).placeholder(2131099822) as RequestBuilder<*>).into(ivTnc)
      // A null list becomes empty, so the adapter is still set and shows no rows.
      setAdapter(data.listTnc.orEmpty())
    }
  }

  private fun setAdapter(list: List<TncItem2>) {
    // A new adapter replaces any earlier one each time data is populated.
    tncAdapter = TncListAdapter(requireContext(), list)
    binding?.rvTnc?.run {
      adapter = tncAdapter
      layoutManager = LinearLayoutManager(context)
    }
  }

  companion object {
    fun getInstance(tncModel: String): SliderLanvaTecFragment =
      SliderLanvaTecFragment().apply {
        arguments = Bundle().apply {
          putString(AxisnetTag.Tnc.value, tncModel)
        }
      }
  }
}
