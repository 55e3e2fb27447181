/*
 * Shows one onboarding slide of terms. getInstance stores a JSON string in the arguments.
 * onCreateView inflates the view binding. onActivityCreated then parses the JSON into a TncData
 * and fills the description, the image and a terms list. The binding is lateinit and is only
 * assigned in onCreateView, so it must have run before onActivityCreated.
 */
package com.dortedex.net.features.lordenix.ui.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.features.mysteryBox.adapters.TncListAdapter
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.BaseFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dortedex.net.databinding.SliderOnboardBinding
import models.TncItem2
import models.TncData

class SliderLordenixOnboardingFragment : BaseFragment(){

    companion object{
        /**
         * tncModel is the JSON form of a TncData; it is kept in the arguments bundle so
         * onActivityCreated can parse it again after the fragment is recreated.
         */
        fun getInstance(tncModel : String) : SliderLordenixOnboardingFragment{
            // return this inside apply returns the configured fragment from getInstance itself.
            SliderLordenixOnboardingFragment().apply {
                arguments = Bundle().apply {
                    putString(AxisnetTag.Tnc.value, tncModel)
                }
                return this
            }
        }
    }

    private lateinit var binding: SliderOnboardBinding
    private var tncAdapter: TncListAdapter? = null

    /**
     * Each call builds a new adapter and attaches it with a vertical LinearLayoutManager.
     */
    private fun setAdapter(list: List<TncItem2>){
        tncAdapter = TncListAdapter(requireContext(), list)
        binding.recyclerView.apply {
            adapter = tncAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun setContentView(): Int {
        return R.layout.fragment_slider_onboard_lordenix
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's own layoutInflater without a parent container.
        binding = SliderOnboardBinding.inflate(layoutInflater)
        getDefaults()
        return binding.root
    }

    override fun onActivityCreated() {
        if (arguments != null){
            arguments?.getString(AxisnetTag.Tnc.value).run {
                // this is the stored JSON string, and its fields supply the text, image source and
                // terms.
                val data: TncData = Gson().fromJson(this, TncData::class.java)
                binding.description.text = data.description
                // The dark purple colour shows until Glide has loaded the image.
                Glide
                    .with(requireContext())
                    .load(data.imageTnc)
                    .placeholder(R.color.darkPurple)
                    .into(binding.image)

                // A null terms list becomes an empty list, so the RecyclerView shows no rows.
                setAdapter(data.listTnc.orEmpty())
            }
        }
    }

    override fun initUI() {

    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
