/*
 * Binds story cards into a list, each card showing text, a like counter, a background colour, a
 * title and a logo, and wires its like, dislike, share, next and back buttons to callbacks the
 * host sets. ViewHolder.bind fills the views, then applies the icons for the stored interaction,
 * attaches click and touch listeners, reports first views and loads the logo. A like or dislike
 * tap calls the react callback first, then redraws the icons, adjusts the counter and writes the
 * new interaction and like flag back into the model, so a later rebind shows the same state.
 * Holding a card pauses it after a delay and releasing resumes it, coordinated through the
 * adapter-wide isPaused flag. Callbacks left unset are skipped through safe calls.
 */
package com.dortedex.net.features.axistalk.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import com.dortedex.core.enums.ImageButtonSize
import com.dortedex.core.enums.ImageButtonType
import com.dortedex.core.widgets.ImageButtonCV
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.axistalk.enum_.AxisTalkEnum
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.dortedex.net.helper.Utils
import com.dortedex.net.utility.UIHelper
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemStoryAxisTalkBinding
import app.util2.parseColorOrDefault

/**
 * The base class gets a new mutable copy of listItem, but the model objects inside are shared, so
 * the isViewed, interaction and isLiked changes made here are also visible through listItem.
 */
class AxisTalkStoryAdapter(context: Context,
                           val listItem: List<AxisTalkStoryModel>
) : BaseListAdapter<AxisTalkStoryModel, AxisTalkStoryAdapter.ViewHolder>(
    context, listItem.toMutableList(), 9){

    /**
     * Arguments are id, content, comma-joined theming tags, comma-joined interest tags and the
     * AxisTalkEnum constant name; null tag lists become empty strings.
     */
    private var onReactListener: ((String, String, String, String, String) -> Unit)? = null
    /**
     * Arguments are id, content, theming tags, interest tags, background, icon and name, in that
     * order.
     */
    private var onShareListener: ((String, String, String, String, String, String, String) -> Unit)? = null
    private var onNextListener: (() -> Unit)? = null
    private var onBackListener: (() -> Unit)? = null
    /**
     * Internal, so code in the same module can also assign it directly without the setter.
     */
    internal var onPauseListener: (() -> Unit)? = null
    private var onResumeListener: (() -> Unit)? = null
    private var onChangeItemListener: ((String) -> Unit)? = null

    /**
     * Starts at -1 so the first bind at any real position counts as a change in
     * handleUpdateItemListener.
     */
    private var currentItemPosition: Int = -1
    /**
     * One flag for the whole adapter, shared by every holder's touch listener and the delayed
     * pause check.
     */
    internal var isPaused = false

    fun setOnReactListener(action: (String, String, String, String, String) -> Unit){
        this.onReactListener = action
    }

    fun setOnShareListener(action: (String, String, String, String, String, String, String) -> Unit){
        this.onShareListener = action
    }

    fun setOnNextListener(action: (() -> Unit)){
        this.onNextListener = action
    }

    fun setOnBackListener(action: (() -> Unit)){
        this.onBackListener = action
    }

    fun setOnPauseListener(action: (() -> Unit)){
        this.onPauseListener = action
    }

    fun setOnResumeListener(action: (() -> Unit)){
        this.onResumeListener = action
    }

    fun setOnChangeItemListener(action: ((String) -> Unit)){
        this.onChangeItemListener = action
    }

    inner class ViewHolder(private val binding: ItemStoryAxisTalkBinding): BaseViewHolder(binding.root){
        override fun bind(item: AxisTalkStoryModel) {
            binding.apply {
                tvContent.text = item.content
                // A like made in the app isn't in the server's count it came with, so a rebind adds it back.
                val likes = item.formatted.likes
                // Example: likes "12" with isLiked true shows "13"; a count that isn't a plain
                // integer, such as "1.2K", is shown unchanged even when liked.
                likeCountersTv.text = if (item.isLiked) likes.toIntOrNull()?.plus(1)?.toString() ?: likes else likes
                foreAndBackspace.setBackgroundColor(item.background.parseColorOrDefault())
                tvTitle.apply {
                    text = item.name
                    // INVISIBLE rather than GONE keeps the title's space so the layout doesn't
                    // shift between cards.
                    visibility = if (item.name.isBlank()) View.INVISIBLE else View.VISIBLE
                }
                // GONE here is what setPauseView checks to keep a hidden dislike button hidden
                // while paused.
                dislikeIb.visibility = if (item.isDislikeShowing) View.VISIBLE else View.GONE
            }
            setActionView(binding, item.interaction)
            setupListener(binding, item, layoutPosition)
            setLogo(binding, item.icon)
            setShareView(binding)
        }
    }

    /**
     * Empty, so this adapter never asks for more items.
     */
    override fun loadMore() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStoryAxisTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Runs on every bind and replaces the listeners of a recycled view, so each lambda acts on the
     * item and binding of the current bind only.
     */
    private fun setupListener(
        binding: ItemStoryAxisTalkBinding,
        item: AxisTalkStoryModel,
        layoutPosition: Int
    ){
        binding.apply {
            likeIb.setOnClickListener {
                setAnimationButton(likeIb)
                handleLikeButton(binding, item)
            }
            dislikeIb.setOnClickListener {
                setAnimationButton(dislikeIb)
                handleDislikeButton(binding, item)
            }
            shareIb.setOnClickListener {
                setAnimationButton(shareIb)
                onShareListener?.invoke(
                    item.id,
                    item.content,
                    item.tagsTheming?.joinToString().orEmpty(),
                    item.tagsInterest?.joinToString().orEmpty(),
                    item.background,
                    item.icon,
                    item.name
                )
            }
            btnNext.setOnClickListener {
                onNextListener?.invoke()
            }
            btnBack.setOnClickListener {
                onBackListener?.invoke()
            }
        }
        handlePauseResume(binding)
        handleUpdateItemListener(item, layoutPosition)
    }

    private fun setAnimationButton(view: ImageButtonCV){
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_bounce)
        view.startAnimation(animation)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handlePauseResume(binding: ItemStoryAxisTalkBinding){
        // Returning true on ACTION_DOWN is what lets this listener receive the matching ACTION_UP
        // or ACTION_CANCEL; other actions such as moves return false.
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Set before scheduling so the delayed block can tell whether the finger has
                    // since lifted.
                    isPaused = true
                    // Pause only if the touch is still held after the delay
                    UIHelper.runAfterDelay(500L){
                        if (isPaused) {
                            onPauseListener?.invoke()
                            setPauseView(binding, true)
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isPaused = false
                    // Resume is sent on every release, including a short tap that never triggered
                    // a pause.
                    onResumeListener?.invoke()
                    setPauseView(binding, false)
                }
                else -> return@setOnTouchListener false
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Uses INVISIBLE so the hidden buttons keep their space; dislikeIb is changed only when it
     * isn't GONE, so cards without a dislike button never gain one on resume.
     */
    internal fun setPauseView(binding: ItemStoryAxisTalkBinding, isShow: Boolean){
        binding.apply {
            likeIb.visibility = if(isShow) View.INVISIBLE else View.VISIBLE
            if (dislikeIb.visibility != View.GONE) dislikeIb.visibility = if(isShow) View.INVISIBLE else View.VISIBLE
            shareIb.visibility = if(isShow) View.INVISIBLE else View.VISIBLE
            likeIv.visibility = if(isShow) View.INVISIBLE else View.VISIBLE
            likeCountersTv.visibility = if(isShow) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun handleUpdateItemListener(item: AxisTalkStoryModel, currentItemPosition: Int){
        // Example: bind at position 3 after -1 with isViewed false marks the item viewed and
        // reports its id; rebinding position 3 reports nothing, and a viewed item is never
        // reported again.
        if (this.currentItemPosition != currentItemPosition && !item.isViewed){
            item.isViewed = true
            onChangeItemListener?.invoke(item.id)
        }
        // Recorded on every bind, even when nothing was reported.
        this.currentItemPosition = currentItemPosition
    }

    private fun handleLikeButton(binding: ItemStoryAxisTalkBinding, item: AxisTalkStoryModel){
        // Tapping like on an already liked item sends STATE_UNLIKE; otherwise it sends STATE_LIKE,
        // even if the item was disliked.
        if (item.interaction.equals(AxisTalkEnum.STATE_LIKE.state)) {
            updateInteractionListener(binding, item, AxisTalkEnum.STATE_UNLIKE)
        } else {
            updateInteractionListener(binding, item, AxisTalkEnum.STATE_LIKE)
        }
    }

    private fun handleDislikeButton(binding: ItemStoryAxisTalkBinding, item: AxisTalkStoryModel){
        // Same toggle for dislike: a second tap sends STATE_UNDISLIKED.
        if (item.interaction.equals(AxisTalkEnum.STATE_DISLIKE.state)) {
            updateInteractionListener(binding, item, AxisTalkEnum.STATE_UNDISLIKED)
        } else {
            updateInteractionListener(binding, item, AxisTalkEnum.STATE_DISLIKE)
        }
    }

    private fun setLogo(binding: ItemStoryAxisTalkBinding, url: String){
        // A blank URL skips loading and shows the default logo.
        url.takeIf { it.isNotBlank() }?.let {
            Glide.with(binding.root).load(it)
                .placeholder(R.drawable.ic_logo_axis)
                .into(binding.imgLogo)
        } ?: run {
            // Clearing cancels any earlier request on a recycled view so it can't later replace
            // the default logo.
            Glide.with(binding.root).clear(binding.imgLogo)
            binding.imgLogo.setImageResource(R.drawable.ic_logo_axis)
        }
    }

    /**
     * The share button gets the same look on every bind; it has no active state.
     */
    private fun setShareView(binding: ItemStoryAxisTalkBinding){
        binding.shareIb.apply {
            configure(
                iconResId = R.drawable.ic_share_axistalk_story,
                size = ImageButtonSize.Large,
                backgroundType = ImageButtonType.CIRCULAR_TRANSPARENT)
        }
    }

    /**
     * Any interaction string other than the like or dislike state, including the empty one, shows
     * both buttons inactive.
     */
    private fun setActionView(binding: ItemStoryAxisTalkBinding, interaction: String) {
        when (interaction){
            AxisTalkEnum.STATE_LIKE.state -> setLikedStateView(binding)
            AxisTalkEnum.STATE_DISLIKE.state -> setDislikedStateView(binding)
            else ->  setDefaultStateView(binding)
        }
    }

    private fun setLikedStateView(binding: ItemStoryAxisTalkBinding) {
        // An exception while configuring is printed and the bind continues with whatever icons the
        // buttons already had.
        try {
            binding.apply {
                likeIb.configure(
                    iconResId = R.drawable.ic_like_active_axistalk_story,
                    size = ImageButtonSize.Large,
                    backgroundType = ImageButtonType.CIRCULAR_WHITE)
                dislikeIb.configure(
                    iconResId = R.drawable.ic_dislike_axistalk_story,
                    size = ImageButtonSize.Large,
                    backgroundType = ImageButtonType.CIRCULAR_WHITE)
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun setDislikedStateView(binding: ItemStoryAxisTalkBinding) {
        binding.apply {
            likeIb.configure(
                iconResId = R.drawable.ic_like_axistalk_story,
                size = ImageButtonSize.Large,
                backgroundType = ImageButtonType.CIRCULAR_WHITE)
            dislikeIb.configure(
                iconResId = R.drawable.ic_dislike_active_axistalk_story,
                size = ImageButtonSize.Large,
                backgroundType = ImageButtonType.CIRCULAR_WHITE)
        }
    }

    private fun setDefaultStateView(binding: ItemStoryAxisTalkBinding) {
        binding.apply {
            likeIb.configure(
                iconResId = R.drawable.ic_like_axistalk_story,
                size = ImageButtonSize.Large,
                backgroundType = ImageButtonType.CIRCULAR_WHITE)
            dislikeIb.configure(
                iconResId = R.drawable.ic_dislike_axistalk_story,
                size = ImageButtonSize.Large,
                backgroundType = ImageButtonType.CIRCULAR_WHITE)
        }
    }

    private fun updateInteractionListener(
        binding: ItemStoryAxisTalkBinding,
        item: AxisTalkStoryModel,
        interaction: AxisTalkEnum
    ){
        // The host is told before the view and model change, and receives the enum name rather
        // than its state string.
        onReactListener?.invoke(
            item.id,
            item.content,
            item.tagsTheming?.joinToString().orEmpty(),
            item.tagsInterest?.joinToString().orEmpty(),
            interaction.name
        )

        // Redraws from the new state; states other than like and dislike fall through to the
        // default icons.
        setActionView(binding, interaction.state)
        // Example: a liked item showing 13 gets a dislike tap, so STATE_DISLIKE drops the counter
        // to 12 and clears isLiked; STATE_UNDISLIKED falls to else and leaves the counter alone.
        when(interaction){
            AxisTalkEnum.STATE_LIKE -> {
                updateLikeCounter(binding.likeCountersTv, item, true)
                item.interaction = AxisTalkEnum.STATE_LIKE.state
            }
            AxisTalkEnum.STATE_DISLIKE -> {
                updateLikeCounter(binding.likeCountersTv, item, false)
                item.interaction = AxisTalkEnum.STATE_DISLIKE.state
            }
            AxisTalkEnum.STATE_UNLIKE -> {
                updateLikeCounter(binding.likeCountersTv, item, false)
                item.interaction = AxisTalkEnum.STATE_EMPTY.state
            }
            else -> {
                item.interaction = AxisTalkEnum.STATE_EMPTY.state
            }
        }
    }

    private fun updateLikeCounter(
        tvCounterLike: AppCompatTextView, item: AxisTalkStoryModel, isLike: Boolean
    ) {
        // Works from the text currently shown, which bind already raised by one for a liked item.
        val numericString = tvCounterLike.text.toString()
        // When the shown text fails Utils().isNumeric, neither the counter nor isLiked changes.
        if (Utils().isNumeric(numericString)) {
            // Acts only when the like flag actually flips, so repeated unlike or dislike taps
            // can't lower the count twice.
            if (isLike != item.isLiked) {
                val counter = numericString.toInt()
                val newCounter = if (isLike) counter + 1 else counter - 1
                tvCounterLike.text = newCounter.toString()
                item.isLiked = isLike
            }
        }
    }
}
