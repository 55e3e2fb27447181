package com.dortedex.net.features.axistalk.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.customViews.ConfirmationDialog
import com.dortedex.net.customViews.TextToastFullDialog
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.ContentArea
import standin.backend.RewardsArea
import java.util.concurrent.TimeUnit

/** J69: the user writes a story on AxisTalkSubmitActivity, confirms, and it goes to review. */
@RunWith(RobolectricTestRunner::class)
class AxisTalkSubmitTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Writes the story and presses send; answers the confirmation dialog when one opens. */
    private fun write(username: String, story: String): Pair<Activity, DialogFragment?> {
        val screen = RewardsKit.launch(Intent(app, AxisTalkSubmitActivity::class.java))
        screen.findViewById<EditText>(R.id.etUsername).setText(username)
        screen.findViewById<EditText>(R.id.contentEt).setText(story)
        RewardsKit.clickButton(screen.findViewById(R.id.btnSubmit))
        ShadowLooper.idleMainLooper()
        val dialog = (screen as FragmentActivity).supportFragmentManager
            .findFragmentByTag(ConfirmationDialog::class.java.simpleName) as DialogFragment?
        return screen to dialog
    }

    private fun send(dialog: DialogFragment) = RewardsKit.clickButton(dialog.requireView().findViewById(R.id.positiveBtn))

    @Test
    fun confirmedStoryGoesToReview() {
        send(write("@budi", "Hari ini aku belajar hal baru").second!!)

        assertEquals(AxisTalkSubmitSuccessActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)
        assertEquals("Hari ini aku belajar hal baru", RewardsArea.of(backend).storyInReview(number)?.get("content"))
    }

    @Test
    fun usernameWithoutAtIsRefusedBeforeSending() {
        val (_, dialog) = write("budi", "Cerita")
        assertNull(dialog)
        assertTrue(RewardsKit.shownTexts().contains(app.getString(R.string.message_error_submit_username_prefix)))
        assertNull(RewardsArea.of(backend).storyInReview(number))
    }

    @Test
    fun secondStoryWhileOneIsInReviewIsRefused() {
        send(write("@budi", "Cerita pertama").second!!)
        RewardsKit.nextStarted()

        send(write("@budi", "Cerita kedua").second!!)
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Cerita kamu sebelumnya masih direview") })
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Cerita pertama", RewardsArea.of(backend).storyInReview(number)?.get("content"))
    }

    /** [intent] as Android hands it to the activity it starts: written to a parcel and read back. */
    private fun handedOver(intent: Intent): Intent {
        val parcel = android.os.Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle(); it.setExtrasClassLoader(javaClass.classLoader) }
    }

    /** Binds row [i] of [list] as the list shows it. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, i: Int): View {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }

    /** J69 stories: the content page's KATA AXIS card opens the stories; a like counts once per subscriber; the card's ranking puts the liked story first. */
    @Test
    fun aLikedStoryCountsOnceAndLeadsTheRanking() {
        // Ani's story: four lines, near the 150 characters the submit page allows.
        val ani = List(4) { "Cerita Ani tentang hari yang panjang" }.joinToString("\n")
        ContentArea.of(backend).publishStory("selnovel", "s1", "@ani", ani).publishStory("selnovel", "s2", "@budi", "Cerita Budi")
        send(write("@budi", "Cerita baru").second!!)
        RewardsKit.nextStarted()
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController.navigate(R.id.axisSantaiFragment)
        // The card: the subscriber's status (a story in review: to the ranking) and the two stories.
        assertTrue(RewardsKit.idleUntil { (home.findViewById<RecyclerView>(R.id.storiesRv)?.adapter?.itemCount ?: 0) == 3 })
        // Its "Lainnya" and its first entry's words show apart, not one over the other.
        val others = home.findViewById<View>(R.id.othersButton)
        assertTrue(Start.texts(home.window.decorView).containsAll(listOf("Lainnya", "Cerita kamu sedang direview")))
        val first = home.findViewById<RecyclerView>(R.id.storiesRv).getChildAt(0)
        assertTrue(Start.inWindow(others) && Start.inWindow(first))
        assertFalse(Rect.intersects(Rect().also { others.getGlobalVisibleRect(it) }, Rect().also { first.getGlobalVisibleRect(it) }))
        home.findViewById<View>(R.id.othersButton).performClick()
        val stories = RewardsKit.nextStarted()!!
        assertEquals(AxisTalkStoryActivity::class.java.name, stories.component?.className)

        // Liked on the story page; the same page opened again from the card's list (as the phone hands it over, a
        // copy of what the card had: not yet liked) likes it once more: refused.
        repeat(2) {
            val page = RewardsKit.launch(handedOver(stories))
            // The loaded story shows, without the error view's retry.
            assertTrue(Start.texts(page.window.decorView).let { it.contains("Cerita Budi") && it.none { t -> t.equals("Coba lagi", true) } })
            row(page.findViewById(R.id.storyRv), 1).findViewById<View>(R.id.likeIb).performClick()
            RewardsKit.idleUntil { ContentArea.of(backend).likesOf("s2") == 1 }
        }
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(1, ContentArea.of(backend).likesOf("s2"))

        val strip = home.findViewById<RecyclerView>(R.id.storiesRv)
        RewardsKit.clickButton(strip.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.actionBtn))
        val ranking = RewardsKit.launch(RewardsKit.nextStarted()!!)
        assertEquals(AxisTalkLeaderboardActivity::class.java, ranking.javaClass)
        val list = ranking.findViewById<RecyclerView>(R.id.leaderboardRv)
        assertTrue(RewardsKit.idleUntil { (list.adapter?.itemCount ?: 0) >= 2 })
        assertTrue(HomeKit.texts(row(list, 0)).contains("Cerita Budi"))
        assertTrue(HomeKit.texts(row(list, 1)).contains(ani))
        // Each row reads apart, on the ranking and on the content page's card: story, name and likes one under another.
        ShadowLooper.idleMainLooper()
        val card = (list.getChildAt(0) as android.view.ViewGroup).getChildAt(0)
        readApart(card, "Cerita Budi", "@budi")
        // A tap on the ranking's card, and on each of the content page's cards swiped in, opens its story.
        card.performClick()
        assertEquals(AxisTalkStoryActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)
        listOf(ani to "@ani", "Cerita Budi" to "@budi").forEachIndexed { i, (story, name) ->
            strip.scrollBy(strip.width, 0)
            ShadowLooper.idleMainLooper()
            val shown = strip.findViewHolderForAdapterPosition(i + 1)!!.itemView
            readApart(shown, story, name)
            shown.findViewById<View>(R.id.itemCv).performClick()
            assertEquals(AxisTalkStoryActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)
        }
    }

    /** The first like's toast closes on its own time while the user has left the story page for another app. */
    @Test
    fun theFirstLikesToastClosesWhileThePageIsAway() {
        ContentArea.of(backend).publishStory("stories", "s1", "@ani", "Cerita Ani")
        val page = Robolectric.buildActivity(AxisTalkStoryActivity::class.java, Intent(app, AxisTalkStoryActivity::class.java)).setup()
        val list = page.get().findViewById<RecyclerView>(R.id.storyRv)
        assertTrue(RewardsKit.idleUntil { (list.adapter?.itemCount ?: 0) == 1 })
        row(list, 0).findViewById<View>(R.id.likeIb).performClick()
        val toast = { page.get().supportFragmentManager.findFragmentByTag(TextToastFullDialog::class.java.simpleName) }
        assertTrue(RewardsKit.idleUntil { toast() != null })
        page.pause().stop()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(toast())
    }

    /** A story liked, shown again (bound anew, as after scrolling away and back), then unliked: its count goes back to what it was. */
    @Test
    fun aLikeStaysCountedWhenTheStoryIsShownAgain() {
        ContentArea.of(backend).publishStory("stories", "s1", "@ani", "Cerita Ani")
        val list = Robolectric.buildActivity(AxisTalkStoryActivity::class.java, Intent(app, AxisTalkStoryActivity::class.java)).setup().get().findViewById<RecyclerView>(R.id.storyRv)
        assertTrue(RewardsKit.idleUntil { (list.adapter?.itemCount ?: 0) == 1 })
        row(list, 0).findViewById<View>(R.id.likeIb).performClick()
        val again = row(list, 0)
        assertEquals("1", again.findViewById<android.widget.TextView>(R.id.likeCountersTv).text.toString())
        again.findViewById<View>(R.id.likeIb).performClick()
        assertEquals("0", again.findViewById<android.widget.TextView>(R.id.likeCountersTv).text.toString())
    }

    /** The card under [row] shows [story], then [name], then its likes, each whole in the window and none over another. */
    private fun readApart(row: View, story: String, name: String) {
        val views = listOf(R.id.tvContent, R.id.tvName, R.id.tvLikes).map { row.findViewById<android.widget.TextView>(it) }
        assertEquals(listOf(story, name), views.take(2).map { it.text.toString() })
        assertTrue(views.all(Start::inWindow))
        val rects = views.map { v -> Rect().also { v.getGlobalVisibleRect(it) } }
        assertTrue(rects.toString(), rects.zip(views).all { (r, v) -> r.height() == v.height } && rects.zipWithNext().all { (above, below) -> above.bottom <= below.top })
    }
}
