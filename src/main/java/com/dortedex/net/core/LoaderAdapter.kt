/*
 * Renders the paging load-state item for a RecyclerView. Paging hands each LoadState to
 * onBindViewHolder, which passes it to the holder's bind. That call toggles a spinner, an error
 * text and a retry button, and a retry tap calls the retryListener given at construction.
 */
package com.dortedex.net.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.LoaderItemBinding

class LoaderAdapter(
    val retryListener: () -> Unit,
    val label : String?
) : LoadStateAdapter<LoaderAdapter.LoaderViewHolder>() {
    inner class LoaderViewHolder(private val binding: LoaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Loading shows only the spinner, Error shows the error text and retry button, and
         * NotLoading hides all three; listeners are set again on every bind because holders are
         * recycled.
         */
        fun bind(loadState: LoadState) {
            binding.apply {
                progressBarItemDataLoading.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
                retryBtn.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
                errorTv.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
                // Both this setupButton call and the direct listener below call retryListener, and
                // a null label becomes an empty button text.
                retryBtn.setupButton(
                    text = label.orEmpty(),
                    onClick = {
                        retryListener.invoke()
                    }
                )
                retryBtn.setOnClickListener {
                    retryListener.invoke()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: LoaderViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoaderViewHolder {
        val binding =
            LoaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoaderViewHolder(binding)
    }
}
