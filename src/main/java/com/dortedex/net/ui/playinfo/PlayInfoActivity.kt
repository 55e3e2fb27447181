/*
 * Hosts a three-tab information screen that is launched through start, which passes an InfoType as
 * a serializable extra. onCreate reads that type back and builds the pager adapter with it, so
 * every tab fragment is created for the same type. It then links the tab strip to the pager. Each
 * time the screen resumes, it is tracked under a name that includes the type.
 */
package com.dortedex.net.ui.playinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.dortedex.net.R
import com.dortedex.net.utils.Tracker
import com.dortedex.net.ui.support.BaseActivity
import kotlinx.android.synthetic.main.activity_playinfo.*

class PlayInfoActivity : BaseActivity() {
  companion object {
    fun start(source: Activity, type: InfoType) {
      val intent = Intent(source, PlayInfoActivity::class.java)
      intent.putExtra("type", type)
      source.startActivity(intent)
    }
  }

  private lateinit var infoType: InfoType

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_playinfo)
    val intent = this.intent
    // The cast throws if the extra is missing, so the activity must be started with a type, as
    // start does.
    infoType = intent.getSerializableExtra("type") as InfoType
    setupToolbar("INFORMASI", true) { finish() }
    vPagerGiga.adapter = InfoPagerAdapter(this, infoType, supportFragmentManager)
    // setupWithViewPager takes the tab labels from the adapter's getPageTitle.
    vInfoTab.setupWithViewPager(vPagerGiga)
  }

    override fun onResume() {
        super.onResume()
        // The enum name is interpolated into the screen name, so STAMP is tracked as INFORMASI
        // STAMP.
        Tracker.trackScreen(this, "INFORMASI $infoType")
    }

    private class InfoPagerAdapter(private val activity: Activity,
                                   private val type: InfoType,
                                   private val fragmentManager: FragmentManager)
    : FragmentPagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment {
          return when (position) {
            0 -> HowToPlayFragment.newInstance(type)
            1 -> TermsFragment.newInstance(type)
            2 -> FaqFragment.newInstance(type)
            else -> HowToPlayFragment()
          }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when(position){
                0 -> { "Cara Main" }
                1 -> { "Syarat Ketentuan" }
                2 -> { "FAQ" }
                else -> { "" }
            }
        }

        override fun getCount() = 3
    }

    /**
     * The intent usage type.
     */
    enum class InfoType {
        GIGAHUNT,
        STAMP,
        POINTPLUS
    }

}
