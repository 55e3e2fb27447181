/*
 * Shows a surprize screen: after a tap on the start button and an intro animation, two
 * flex-wrapped grids of offers appear, with an optional countdown. onCreate wires the toolbar,
 * builds the view model and start button, then observes a state resource. When the state
 * completes, it parses the cooldown and subscribes to two item lists that fill aoList and nboList.
 * The start tap runs chained animations that end in showLists. showLists builds the first grid's
 * adapter and builds the second once the first grid's layout animation ends. A claim tap opens
 * payment or an info dialog, and a RESULT_OK coming back closes this screen with RESULT_OK.
 */
package com.dortedex.net.ui.sureprize

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.dortedex.net.R
import io.realm.RealmResults
import com.dortedex.net.animate
import com.dortedex.net.data.Resource
import com.dortedex.net.data.ResourceStatus
import com.dortedex.net.formatPrimText
import com.dortedex.net.utils.IconResolver
import com.dortedex.net.utils.Logger
import com.dortedex.net.utils.Tracker
import com.dortedex.net.customViews.WebView
import com.dortedex.net.models.HomeItem
import com.dortedex.net.models.Surprize
import com.dortedex.net.models.AppDefaults
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.ui.dialog.DialogHelper
import com.dortedex.net.ui.payment.PaymentActivity
import com.dortedex.net.viewmodel.SurprizeViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import com.vicpin.krealmextensions.queryFirst
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.activity_surprize.*
import kotlinx.android.synthetic.main.row_suprize.view.*
import kotlinx.android.synthetic.main.row_suprize2.view.vLayBot
import kotlinx.android.synthetic.main.row_suprize2.view.vMainView
import kotlinx.android.synthetic.main.row_suprize2.view.vTitle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurprizeActivity: BaseActivity(){
    companion object {
        /**
         * The caller gets this screen's result under request code 69. It is RESULT_OK only when an
         * activity launched from here returned RESULT_OK (see onActivityResult).
         */
        fun start(source: Activity){
            source.startActivityForResult(
                    Intent(source, SurprizeActivity::class.java),
                    69);
        }
    }

    /**
     * Constructed directly in onCreate from the application, so each activity instance gets its
     * own view model and its own observers.
     */
    lateinit var viewModel: SurprizeViewModel

    /**
     * Guards the start button so the intro sequence runs at most once per activity instance, even
     * on repeated taps.
     */
    var started = false
    /**
     * Cooldown length in milliseconds, parsed from the completed state's message. A value of 0
     * means no cooldown. It decides which list branch applies, whether rows are greyed and whether
     * the countdown starts.
     */
    var cooldownRemaining = 0L
    var cooldownActive = false
    /**
     * Kept in a field only so onDestroy can cancel it.
     */
    var cooldownTimer: CountDownTimer? = null
    /**
     * Filled by the list observers and read once, when showLists builds the adapters. Reassigning
     * the field later does not reach an adapter that already exists, because the adapter keeps the
     * reference it was given.
     */
    var aoList: List<Surprize> = emptyList()
    var nboList: List<Surprize> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_surprize)

        vToolbarTitle.text = ""
        vToolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        vToolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_chevron_left_white)
        vToolbar.inflateMenu(R.menu.menu_gigahunt)
        vToolbar.setNavigationOnClickListener  { finish() }
        // The menu item opens an info page in the app's web view. Returning false reports the
        // click as not consumed.
        vToolbar.setOnMenuItemClickListener {
            WebView.launchWithOkButton(this,"https://portal.example/aplikasi-dan-konten/app?utm_source=mobile-app&utm_medium=info-button#sureprize", false)
            false
        }

        viewModel =
                SurprizeViewModel(application)

        setupStartButton()

        observeState()
    }

    /**
     * The observer is registered before refreshSurprizes is called at the end, so the states that
     * the refresh produces reach it. LOADING shows the loading indicator and FAILED and COMPLETED
     * hide it.
     */
    fun observeState(){
        viewModel.getSurprizeState().observe(this, object : Observer<Resource> {
            override fun onChanged(status: Resource?) {
                status?.let{
                    Logger.log(this@SurprizeActivity.javaClass.simpleName, "state ->${it.status}")
                    when(it.status){
                        ResourceStatus.LOADING -> {
                            setLoading(true)
                        }
                        ResourceStatus.FAILED -> {
                            setLoading(false)
                            // The retry action calls refreshSurprizes again, which sends new
                            // states to this same observer. The other action closes the screen.
                            showError(it.message, {
                                viewModel.refreshSurprizes()
                            }, {
                                finish()
                            })
                        }
                        ResourceStatus.COMPLETED -> {
                            try{
                                // The message carries the cooldown as text. For example, "3600000"
                                // gives a one-hour cooldown. Text that is not a number throws, and
                                // the empty catch swallows it, so the previous value stays (0 at
                                // first) and the lists are still observed.
                                cooldownRemaining = it.message.toLong()
                                if(cooldownRemaining > 0L){
                                    cooldownActive = true
                                    vRecView.visibility = View.VISIBLE
                                    // While a cooldown runs, the first list gets the placeholder
                                    // from Surprize.createDefaultList() instead of real items, so the grid
                                    // still has cells to show.
                                    aoList = Surprize.createDefaultList()
                                }
                            }catch (e: Exception){}
                            setLoading(false)
                            // The list observers are registered only here, after cooldownRemaining
                            // has been set, because their branch choice depends on it.
                            observeLists()
                        }
                        else -> {}
                    }
                }
            }
        })

        viewModel.refreshSurprizes()
    }

    fun observeLists(){
        viewModel.getActiveSurprizes().observe(this, object : Observer<RealmResults<Surprize>>{
            override fun onChanged(data: RealmResults<Surprize>?) {
                data?.let {
                    Logger.log("populate AO->", "size : ${it.size} remaining ${this@SurprizeActivity.cooldownRemaining}")
                    when{
                        // Cases: a cooldown with no active items puts the placeholder list in the
                        // first grid. No items and no cooldown hides the cooldown views and leaves
                        // aoList unchanged. Any non-empty result is used as is, even during a
                        // cooldown. For example, 0 ms and 3 results takes the last branch.
                        cooldownRemaining > 0L && it.isEmpty() -> {
                            aoList = Surprize.createDefaultList()
                        }
                        it.isEmpty() && cooldownRemaining < 1L -> {
                            vLayCooldown.visibility = View.GONE
                            vCooldown.visibility = View.GONE
                        }
                        else -> {
                            aoList = it
                        }
                    }
                }
            }
        })

        // Past items are taken as they arrive, with no cooldown or empty handling.
        viewModel.getPastSurprizes().observe(this, object : Observer<RealmResults<Surprize>>{
            override fun onChanged(data: RealmResults<Surprize>?) {
                data?.let {
                    Logger.log("populate NBO->", "size : ${it.size}")
                    nboList = it
                }
            }
        })
    }

    /**
     * This reads view heights, so it only gives useful values after layout. It runs from showLists
     * at the end of the intro animation. The first grid is padded below the top menu and the
     * second above the bottom gift, so no items are hidden behind those views.
     */
    fun adjustLayout(){

        val padding = this.resources.getDimensionPixelSize(R.dimen.padding)

        vRecView.setPadding(0,vTopMenu.height,0,0)
        vRecView2.setPadding(0,0,0,vBtmGift.height)

        val cd = vCooldown
        val ft = vTopMenu.height
        // The top margin that pushes the cooldown view below the top menu is applied only when its
        // layout params support margins.
        if (cd.layoutParams is MarginLayoutParams) {
            val p = cd.layoutParams as MarginLayoutParams
            p.setMargins(padding, ft, padding, 0)
            cd.requestLayout()
        }

        val controller = AnimationUtils.loadLayoutAnimation(
                this,
                R.anim.recview_anim)

        // Both grids share one layout-animation controller. Each one plays it when
        // scheduleLayoutAnimation is called in showLists.
        vRecView.layoutAnimation = controller
        vRecView2.layoutAnimation = controller

        // Each grid gets its own layout manager instance because a RecyclerView cannot share one.
        vRecView.layoutManager = createLayoutManager()
        vRecView2.layoutManager = createLayoutManager()

    }

    fun setupStartButton(){
        vMulai.setOnClickListener {
            if(!started){
                started = true
                startIntro()
            }
        }
    }

    /**
     * Each step runs inside the callback of the previous animate call, ending with showLists. The
     * splash is started separately, 550 ms after the logo step's callback. It runs alongside the
     * shake and go_down steps. runOnUiThread is needed because GlobalScope.launch without a
     * dispatcher runs on a background thread.
     */
    fun startIntro(){
        vMulai.animate(R.animator.btn_anim_state){
            vLogo.animate(R.animator.bounce_top){
                vTutupBawah.animate(R.animator.shake){
                    vTopMenu.animate(R.animator.go_down){
                        showLists()
                    }
                }
                GlobalScope.launch {
                    delay(550L)
                    runOnUiThread {
                        animateSplash()
                    }
                }
            }
        }
    }

    /**
     * Returns the seven splash frames in order. Each `!!` throws if a drawable cannot be loaded.
     */
    fun splashFrames() : ArrayList<Drawable>{
        val frames = arrayListOf<Drawable>()

        frames.add(ContextCompat.getDrawable(this, R.drawable.splash_1)!!)
        frames.add(ContextCompat.getDrawable(this, R.drawable.splash_2)!!)
        frames.add(ContextCompat.getDrawable(this, R.drawable.splash_3)!!)
        frames.add(ContextCompat.getDrawable(this, R.drawable.splash_4)!!)
        frames.add(ContextCompat.getDrawable(this, R.drawable.splash_5)!!)
        frames.add(ContextCompat.getDrawable(this, R.drawable.splash_6)!!)
        frames.add(ContextCompat.getDrawable(this, R.drawable.splash_7)!!)

        return frames
    }

    /**
     * Seven frames at 50 ms make a one-shot run of 350 ms. The fade starts at 450 ms, after the
     * frames end. It animates the view's alpha from 0 to 1 over 400 ms, and fillAfter keeps the
     * final state. The animation object is built on the background thread, but it is started on
     * the UI thread.
     */
    fun animateSplash(){
        val splashAnimation = AnimationDrawable()
        splashFrames().forEach {
            splashAnimation.addFrame(it, 50)
        }

        vSplash.alpha = 1f
        vSplash.setImageDrawable(splashAnimation)
        splashAnimation.isOneShot = true
        splashAnimation.start()

        GlobalScope.launch {
            delay(450L)
            val alpha = AlphaAnimation(0.0f, 1.0f)
            alpha.interpolator = AccelerateDecelerateInterpolator()
            alpha.duration = 400
            alpha.fillAfter = true

            runOnUiThread {
                vSplash.startAnimation(alpha)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "STAMP CARD")
    }

    override fun onDestroy() {
        // The timer is cancelled so its onTick and onFinish do not write to views after the
        // activity is destroyed.
        cooldownTimer?.cancel()
        cooldownTimer = null
        super.onDestroy()
    }

    fun showLists(){
        adjustLayout()

        // A cell width of a third of the grid's width gives three cells per row. For example, 1080
        // px gives 360 px wide cells, and the adapter makes them 504 px tall.
        vRecView.adapter = SuprizeAdapter(
                vRecView.width/3,
                aoList,
                cooldownRemaining,
                { onClaim(it) }
        )
        vRecView.adapter!!.notifyDataSetChanged()

        // The second list is filled once the first list's layout animation has ended
        vRecView.setLayoutAnimationListener(object :Animation.AnimationListener{

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                vRecView2.adapter = SuprizeAdapter(
                        vRecView2.width/3,
                        nboList,
                        cooldownRemaining,
                        { onClaim(it) }
                )
                vRecView2.adapter!!.notifyDataSetChanged()
                // The second grid plays its entry animation only after its adapter is set, so it
                // follows the first grid.
                vRecView2.scheduleLayoutAnimation()

                // The countdown is started only after both grids have been populated, and only
                // when a cooldown was parsed.
                if(cooldownRemaining > 0L){
                    startCooldown(cooldownRemaining)
                }
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })

        vRecView.scheduleLayoutAnimation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass a successful result on to the caller and close this screen
        if (resultCode == Activity.RESULT_OK) {
            // The request code is not checked, so RESULT_OK from any activity launched here, such
            // as PaymentActivity, closes this screen.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    fun onClaim(surprize: Surprize){

        Tracker.track("Surprize", "Click Claim", surprize.id)

        // Payment opens for a claimable item that is not the placeholder marker, or for a
        // placeholder-marked item that passes isValidAo. Anything else gets the dialog. Since &&
        // binds tighter than ||, the two groups are evaluated separately.
        if(surprize.isClaimable() && (surprize.aXISNET_PKG_TOC != Surprize.defaultMarker)
                ||
                (surprize.aXISNET_PKG_TOC == Surprize.defaultMarker && surprize.isValidAo())){
            PaymentActivity.start(this, PaymentActivity.PaymentType.CLAIMSURPRIZE, surprize.toMenuModel())
        }else{
            // The greeting uses the first stored profile name, or "Axiser" when there is none. The
            // body text comes from the item, and confirming navigates to the default home item.
            DialogHelper.show(
                    supportFragmentManager,
                    DialogHelper.Orientation.VERTICAL,
                    "Hi ${ProfileData().queryFirst()?.name ?:  "Axiser"},",
                    surprize.wORDINGCLAIM,
                    positiveLabel = "Beli Paket",
                    negativeLabel = "Tutup",
                    callback = object: DialogHelper.DialogCallback{
                        override fun onConfirm() {
                            HomeItem(AppDefaults.homeItemId()).navigate(this@SurprizeActivity)
                        }

                        override fun onCancel() {
                        }
                    }
            )
        }
    }

    /**
     * A new instance is returned on each call, so every grid owns its own. The flex settings are
     * raw integer values.
     */
    fun createLayoutManager(): FlexboxLayoutManager {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = 0
        flexboxLayoutManager.flexWrap = 1
        flexboxLayoutManager.justifyContent = 2
        flexboxLayoutManager.alignItems = 2
        return flexboxLayoutManager
    }

    /**
     * The countdown starts only after the go_up animation's callback. The tick interval is 60,000
     * ms, so the labels change once a minute, with a first tick right at start.
     */
    fun startCooldown(ms: Long){

        Logger.log("cd", "animation started margin ${vRecView2.height/2}")

        vCooldown.animate(R.animator.go_up){

            cooldownTimer = object : CountDownTimer(ms, 1000 * 60) {

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {

                    // Worked example: 90,061,000 ms is 1 day plus 3,661,000 ms. That gives 1 h and
                    // 1 min, shown as "01 d", "01 h", "01 m". Values of two or more digits are not
                    // padded, so 100 days shows "100 d".
                    val seconds = millisUntilFinished / 1000 % 60
                    val minutes = millisUntilFinished / (1000 * 60) % 60
                    val hours = millisUntilFinished / (1000 * 60 * 60) % 24
                    val days = millisUntilFinished / (1000* 60 * 60 * 24)

                    vDay.text = "${days.toString().let {
                        if (it.length == 1) {
                            "0$it"
                        } else it
                    }} d"

                    vHour.text = "${hours.toString().let {
                        if (it.length == 1) {
                            "0$it"
                        } else it
                    }} h"

                    vMinute.text = "${minutes.toString().let {
                        if (it.length == 1) {
                            "0$it"
                        } else it
                    }} m"

                }

                // When the countdown ends, the three time labels are hidden and a message replaces
                // them.
                override fun onFinish() {
                    vCdWord.text = "Surprize tersedia silahkan buka kembali halaman ini.."

                    for(item in arrayOf(vDay, vHour, vMinute))
                        item.visibility = View.GONE
                }

            }.start()

        }

    }

    /**
     * Renders one grid. Each item's surpriseType chooses its row layout and holder. Cells are
     * sized from itemWidth, and the cooldown value is passed down to type-0 rows.
     */
    class SuprizeAdapter(private val itemWidth: Int, private var items: List<Surprize>, private val cooldown: Long, private val onClick: (Surprize) -> Unit):
            RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(viewGroup.context).inflate(layoutFor(viewType), viewGroup, false)
            val p = view.layoutParams

            // Sizing applies only when the inflated params are the flexbox kind. Height is 1.4
            // times the width, truncated to an int.
            if(p is FlexboxLayoutManager.LayoutParams){
                val params = p as FlexboxLayoutManager.LayoutParams
                params.width = itemWidth
                params.height = (itemWidth * 1.4).toInt()
            }

            view.layoutParams = p
            return createHolder(viewType, view)
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].surpriseType
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Type 2 binds the cooldown row. A type other than 0, 1 or 2 gets the "na" layout, but
            // nothing binds it.
            when(holder.itemViewType){
                0 -> {
                    (holder as Suprize2Holder).bind(items[position])
                }
                1 -> {
                    (holder as SuprizeHolder).bind(items[position])
                }
                2 -> {
                    (holder as NaHolder).bindCooldown(cooldown)
                }
            }

        }

        // View type 0 uses row_suprize2, 1 uses row_suprize, any other the "na" row
        fun layoutFor(type: Int): Int{
            return when(type){
                0 -> {
                    R.layout.row_suprize2
                }
                1 -> {
                    R.layout.row_suprize
                }
                else -> {
                    R.layout.row_suprize_na
                }
            }
        }

        fun createHolder(type: Int, v: View): RecyclerView.ViewHolder{
            return when(type){
                0 -> {
                    Suprize2Holder(v, cooldown, onClick)
                }
                1 -> {
                    SuprizeHolder(v, onClick)
                }
                else -> {
                    NaHolder(v)
                }
            }
        }

        /**
         * Binds a priced row. Both price branches set the strikethrough view's visibility, so a
         * recycled row never keeps the previous item's state. Setting paintFlags replaces all
         * other paint flags on that view.
         */
        class SuprizeHolder(override val containerView: View, val onClick: (Surprize) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {
            fun bind(item: Surprize){
                containerView!!.vBtnBuy.setOnClickListener {
                    onClick(item)
                }
                containerView!!.vImage.setImageResource(item.getIconRes())
                containerView!!.vSubtitle?.text = item.getIconLabel()
                containerView!!.vPrice?.text = IconResolver.formatCurrency(item.bENEFIT_COST.toDouble(), "id")
                if(item.bENEFIT_COST == item.bENEFIT_PRICE){
                    containerView!!.vNormalPrice.visibility = View.GONE
                }else{
                    containerView!!.vNormalPrice?.text = IconResolver.formatCurrency(item.bENEFIT_PRICE.toDouble(), "id")
                    containerView!!.vNormalPrice?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    containerView!!.vNormalPrice.visibility = View.VISIBLE
                }
                containerView!!.vPrimText?.text = formatPrimText(item.oFFER_NAME)
            }
        }

        /**
         * The cooldown value is fixed per adapter, so every type-0 row in one grid is either
         * greyed or not. For that reason the grey treatment has no reset branch. It applies 0.7
         * alpha, a gray multiply filter and gray text to each part of the row.
         */
        class Suprize2Holder(override val containerView: View, private val cooldown: Long, val onClick: (Surprize) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {
            fun bind(item: Surprize){
                containerView!!.vBtnBuy?.setOnClickListener {
                    onClick(item)
                }
                containerView!!.vImage?.setImageResource(item.getIconRes())
                containerView!!.vPrimText?.text = formatPrimText(item.oFFER_NAME)


                if(cooldown > 0L){
                    val filter = PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
                    containerView!!.vMainView?.alpha = 0.7f
                    containerView!!.vLayBot?.alpha = 0.7f
                    containerView!!.vBtnBuy?.alpha = 0.7f
                    containerView!!.vImage?.alpha = 0.7f
                    containerView!!.vPrimText?.alpha = 0.7f
                    containerView!!.vTitle?.alpha = 0.7f
                    containerView!!.vLayBot?.background?.colorFilter = filter
                    containerView!!.vBtnBuy?.background?.colorFilter = filter
                    containerView!!.vTitle?.setTextColor(0xFF777777.toInt())
                    containerView!!.vBtnBuy?.setTextColor(0xFF777777.toInt())
                    containerView!!.vImage?.colorFilter = filter
                    containerView!!.vPrimText?.setTextColor(0xFF777777.toInt())
                }
            }
        }

        class NaHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
            fun bindCooldown(cooldown: Long){

            }
        }
    }
}
