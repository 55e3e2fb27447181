/*
 * Draws three centered image layers (decoration, orbit, center) from vector drawables and animates
 * the first two. The drawables are rasterized into bitmaps on a single background thread, then set
 * on the main thread, which also starts one endless animator set: two linear rotations with
 * different periods plus a scale pulse on the orbit layer. Loading is triggered by onSizeChanged
 * or onAttachedToWindow using the view's short side. The atomic flags bitmapsLoaded and
 * isCancelled coordinate the worker, the posted callback and detach. Detach cancels animations,
 * shuts the executor down, recycles the bitmaps and clears the loaded flag, so a later attach
 * decodes again.
 */
package com.tencent.minigame_bridge

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.PI
import kotlin.math.cos

class OrbitAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * It is a var because detach shuts it down and attach replaces it; its single thread runs
     * decode tasks one after another.
     */
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()          // 单线程池解码
    /**
     * Set to true only by the posted callback's compareAndSet; it gates both re-decoding and
     * starting the animation, and detach resets it.
     */
    private val bitmapsLoaded = AtomicBoolean(false)
    /**
     * Checked before decoding and again in the posted callback, so work that started before a
     * detach throws its bitmaps away.
     */
    private val isCancelled = AtomicBoolean(false)

    /**
     * CENTER shows each bitmap at its decoded pixel size, centered in the full-size view, with no
     * rescaling.
     */
    private val ivDeco = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER }
    private val ivOrbit = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER }
    private val ivCenter = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER }

    /**
     * The decoration layer makes one turn every 7 s and the orbit layer one every 5 s, so the two
     * layers drift against each other.
     */
    private val decoRotateAnim = ObjectAnimator.ofFloat(ivDeco, "rotation", 0f, 360f).apply {
        duration = 7000
        repeatCount = ObjectAnimator.INFINITE
        interpolator = LinearInterpolator()
    }
    private val orbitRotateAnim = ObjectAnimator.ofFloat(ivOrbit, "rotation", 0f, 360f).apply {
        duration = 5000
        repeatCount = ObjectAnimator.INFINITE
        interpolator = LinearInterpolator()
    }
    private val orbitScaleAnim = buildBreatheAnim(ivOrbit)
    /**
     * All three animators repeat forever and are started and cancelled only as this set.
     */
    private val orbitAnimSet = AnimatorSet().apply {
        playTogether(decoRotateAnim, orbitRotateAnim, orbitScaleAnim)
    }

    /** true = 播放旋转动画，false = 隐藏动画 */
    var showOrbit: Boolean = true
        set(value) {
            field = value
            if (value) {
                ivDeco.visibility = VISIBLE
                ivOrbit.visibility = VISIBLE
                // If the bitmaps have not arrived yet, the start waits for the load callback,
                // which checks showOrbit itself.
                if (bitmapsLoaded.get() && !orbitAnimSet.isRunning) orbitAnimSet.start()
            } else {
                // Cancel leaves the scale wherever the pulse stopped, so it is reset to 1 below;
                // the center layer stays visible.
                orbitAnimSet.cancel()
                ivOrbit.scaleX = 1f
                ivOrbit.scaleY = 1f
                ivDeco.visibility = INVISIBLE
                ivOrbit.visibility = INVISIBLE
            }
        }

    init {
        // 三层叠加（相对 FrameLayout 居中锚定）
        addView(ivDeco, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The order of addView sets the stacking: decoration at the bottom, then orbit, with the
        // center on top.
        addView(ivOrbit, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(ivCenter, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun buildBreatheAnim(target: Any): ObjectAnimator {
        val steps = 30
        fun holderFor(prop: String) = PropertyValuesHolder.ofKeyframe(
            prop, *Array(steps + 1) { i ->
                val t = i.toFloat() / steps
                // s = 1 + 0.25·(1 − cos 2πt)/2, giving 1 at t=0, 1.25 at t=0.5 and 1 again at t=1;
                // 31 keyframes at steps of 1/30 make the loop meet at scale 1.
                val s = 1f + 0.25f * ((1f - cos(t * 2.0 * PI)) / 2f).toFloat()
                Keyframe.ofFloat(t, s)
            }
        )
        // The same keyframes drive scaleX and scaleY, so the pulse is uniform.
        return ObjectAnimator.ofPropertyValuesHolder(target, holderFor("scaleX"), holderFor("scaleY")).apply {
            duration = 3000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * 在后台线程把三层矢量图按 View 短边（上限 288dp）解码为位图，再回到主线程设置。
     */
    private fun loadBitmapsAsync(viewSize: Int) {
        // After a successful load, later size changes do not re-decode until detach clears the
        // flag.
        if (bitmapsLoaded.get()) return
        val density = resources.displayMetrics.density
        val pkg = context.packageName
        val res = resources
        val theme = context.theme

        // Resources are looked up by name on the calling thread; a missing one gives null, and
        // that layer stays empty.
        fun getDrawable(name: String): Drawable? {
            val resId = res.getIdentifier(name, "drawable", pkg)
            return if (resId != 0) ResourcesCompat.getDrawable(res, resId, theme) else null
        }
        val dOrbit   = getDrawable("ic_orbit_spinner")
        val dDeco    = getDrawable("ic_orbit_deco")
        val dCenter  = getDrawable("ic_gamepad_center")

        executor.execute {
            if (isCancelled.get()) return@execute

            // The short side is capped at 288dp and is at least 1; for example, a 1000 px view at
            // density 3 gives min(1000, 864) = 864.
            val dim = minOf(viewSize, (288 * density).toInt()).coerceAtLeast(1)
            // With dim 864 the deco bitmap is 734 px square (864 × 0.8506944 truncated).
            val decoX = (dim * 0.8506944f).toInt().coerceAtLeast(1)
            val decoY = (dim * 0.8506944f).toInt().coerceAtLeast(1)
            // The center size does not depend on the view: 48dp, for example 144 px at density 3.
            val centerDim = (48 * density).toInt().coerceAtLeast(1)

            // 解码失败时该层留空
            val bmpOrbit = if (dOrbit != null) try {
                // setBounds makes the drawable fill the bitmap before it is drawn onto its own
                // canvas.
                Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888).also {
                    dOrbit.setBounds(0, 0, dim, dim); dOrbit.draw(Canvas(it))
                }
            } catch (_: Exception) { null } else null

            val bmpDeco = if (dDeco != null) try {
                Bitmap.createBitmap(decoX, decoY, Bitmap.Config.ARGB_8888).also {
                    dDeco.setBounds(0, 0, decoX, decoY); dDeco.draw(Canvas(it))
                }
            } catch (_: Exception) { null } else null

            val bmpCenter = if (dCenter != null) try {
                Bitmap.createBitmap(centerDim, centerDim, Bitmap.Config.ARGB_8888).also {
                    dCenter.setBounds(0, 0, centerDim, centerDim); dCenter.draw(Canvas(it))
                }
            } catch (_: Exception) { null } else null

            // Views and animators are touched only inside this main-thread callback.
            post {
                if (isCancelled.get()) {
                    bmpOrbit?.recycle(); bmpDeco?.recycle(); bmpCenter?.recycle()
                    return@post
                }
                // When two loads overlap, for example from size change and attach, only the first
                // to arrive is shown; the loser's bitmaps are recycled.
                if (!bitmapsLoaded.compareAndSet(false, true)) {
                    bmpOrbit?.recycle(); bmpDeco?.recycle(); bmpCenter?.recycle()
                    return@post
                }
                // A null bitmap clears that layer.
                ivOrbit.setImageBitmap(bmpOrbit)
                ivDeco.setImageBitmap(bmpDeco)
                ivCenter.setImageBitmap(bmpCenter)
                if (showOrbit && !orbitAnimSet.isRunning) orbitAnimSet.start()
            }
        }
    }

    /** 淡出动画，结束后回调 onEnd() */
    fun fadeOut(durationMs: Long = 500, onEnd: () -> Unit = {}) {
        // This fades the whole view's alpha and does not restore it afterwards.
        animate().alpha(0f).setDuration(durationMs)
            .setListener(object : Animator.AnimatorListener {
                // onEnd runs only when the fade completes, not when it is cancelled; the listener
                // is cleared so later animate() calls on this view don't fire it again.
                override fun onAnimationEnd(animation: Animator) {
                    orbitAnimSet.cancel()
                    animate().setListener(null)
                    onEnd()
                }
                override fun onAnimationCancel(animation: Animator) {
                    orbitAnimSet.cancel()
                    animate().setListener(null)
                }
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancellation is cleared so that new loads can run.
        isCancelled.set(false)
        // A shut-down executor rejects tasks, so a detached-then-reattached view needs a new one.
        if (executor.isShutdown) executor = Executors.newSingleThreadExecutor()
        // If the view is already laid out its size is known now; otherwise onSizeChanged starts
        // the load.
        if (width > 0 && height > 0) loadBitmapsAsync(minOf(width, height))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isCancelled.set(true)
        // The listener is removed before cancelling, so fadeOut's callbacks do not run on detach.
        animate().setListener(null).cancel()
        orbitAnimSet.cancel()
        bitmapsLoaded.set(false)
        // Interrupts any running decode; a callback it already posted sees isCancelled and
        // recycles its bitmaps.
        executor.shutdownNow()
        val bmpOrbit = (ivOrbit.drawable as? BitmapDrawable)?.bitmap
        val bmpDeco = (ivDeco.drawable as? BitmapDrawable)?.bitmap
        val bmpCenter = (ivCenter.drawable as? BitmapDrawable)?.bitmap
        // The views are cleared before recycling, so none of them draws a recycled bitmap.
        ivOrbit.setImageDrawable(null)
        ivDeco.setImageDrawable(null)
        ivCenter.setImageDrawable(null)
        bmpOrbit?.recycle()
        bmpDeco?.recycle()
        bmpCenter?.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        // Decodes at the short side of the new size.
        loadBitmapsAsync(minOf(w, h))
    }

    /**
     * Both methods only set showOrbit; its setter does the work.
     */
    fun startOrbit() { showOrbit = true }
    fun stopOrbit() { showOrbit = false }
}
