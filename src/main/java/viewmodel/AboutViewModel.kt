/*
 * Parses the JSON with Gson on each setAboutConfig call and publishes one AboutData through the
 * LiveData that aboutData() exposes. Malformed JSON, or a parse that yields null, leaves the last
 * published value in place.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import about.config.AboutConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import model.AboutData
import model.AboutSocialMedia

/** Turns the remote `about_config` JSON into the About screen's content; bad JSON shows nothing. */
class AboutViewModel : ViewModel() {

    private val about = MutableLiveData<AboutData>()

    fun aboutData(): LiveData<AboutData> = about

    fun setAboutConfig(json: String) {
        // fromJson can return null as well as throw on bad syntax, and the elvis return covers
        // both cases.
        val config = try {
            Gson().fromJson(json, AboutConfig::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return
        // Assigning value requires the main thread. Social entries without a link are dropped, so
        // three entries where one is null and one has no link give one item.
        about.value = AboutData(
            headerImage = config.headerImage,
            title = config.title,
            description = config.description,
            footerText = config.notes,
            socialMedia = config.socMed.orEmpty().filterNotNull().mapNotNull { item ->
                item.link?.let { AboutSocialMedia(iconUrl = item.icon, url = it) }
            }
        )
    }
}
