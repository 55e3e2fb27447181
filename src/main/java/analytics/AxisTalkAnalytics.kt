/*
 * Each event here has two forms built from the same name and keys. log turns the pairs into a
 * Bundle for FirebaseTracker, and request turns them into a SendEventRequest holding a map of
 * strings. Nothing links a get* method to its track* partner except the repeated literals, so the
 * name and keys must be changed in both together. The later story overloads add an is_story flag
 * and take their arguments in a different order from the keys they fill. The object holds no
 * state.
 */
package analytics

import android.os.Bundle
import app.analytics5.FirebaseTracker
import com.dortedex.net.features.analytics.models.SendEventRequest
import network.ApiError

/**
 * Axis Talk events: each track* call logs the event to Firebase, and the matching get* call gives
 * the same event as the request the view model sends to the back-end analytics call.
 */
object AxisTalkAnalytics {

    /**
     * Builds a new Bundle for each call. Booleans keep their type, every other value, numbers
     * included, is stored as its string, and null becomes an empty string.
     */
    private fun log(event: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        // Pairs are applied in order, so a key given twice keeps its last value.
        params.forEach { (key, value) ->
            when (value) {
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value?.toString().orEmpty())
            }
        }
        // This goes only to Firebase; no request object is built on this path.
        FirebaseTracker.logEvent(event, bundle)
    }

    /**
     * Unlike log, this turns every value into a string, so a Boolean becomes "true" or "false".
     * associate keeps the pairs' order, and a repeated key keeps its last value.
     */
    private fun request(event: String, vararg params: Pair<String, Any?>) =
        SendEventRequest(event, params.associate { (key, value) -> key to value?.toString().orEmpty() })

    /**
     * error may be null. Each field then becomes an empty string, and the event is still logged.
     * This event has no request form.
     */
    fun setErrorTracker(error: ApiError?) =
        log("axis_talk_error", "path" to error?.path, "code" to error?.code, "message" to error?.message)

    /**
     * The overload is chosen by the first argument's type: an Int story index picks this one, and
     * a String source picks the next.
     */
    fun getOpenAxisTalkStoryRequest(currentStoryIndex: Int, type: String, theming: String, topic: String, source: String) =
        request(
            "axis_talk_open_story", "story_index" to currentStoryIndex, "type" to type, "theming" to theming,
            "topic" to topic, "source" to source
        )

    /**
     * desc is sent under content and the two tags under theming and interest, the same keys the
     * share and react events use.
     */
    fun getOpenAxisTalkStoryRequest(source: String, id: String, desc: String, tagTheme: String, tagInterest: String) =
        request(
            "axis_talk_open_story", "source" to source, "id" to id, "content" to desc, "theming" to tagTheme,
            "interest" to tagInterest
        )

    /**
     * story_index reaches Firebase as a string, because log keeps only Booleans typed.
     */
    fun trackOpenAxisTalkStory(currentStoryIndex: Int, type: String, theming: String, topic: String, source: String) =
        log(
            "axis_talk_open_story", "story_index" to currentStoryIndex, "type" to type, "theming" to theming,
            "topic" to topic, "source" to source
        )

    fun trackOpenAxisTalkStory(source: String, id: String, desc: String, tagTheme: String, tagInterest: String) =
        log(
            "axis_talk_open_story", "source" to source, "id" to id, "content" to desc, "theming" to tagTheme,
            "interest" to tagInterest
        )

    /**
     * Shares the event name axis_talk_entry with trackEntryKataWargaAxis; only the method names
     * differ.
     */
    fun getEntryWargaAxis(status: String, source: String) = request("axis_talk_entry", "status" to status, "source" to source)

    fun trackEntryKataWargaAxis(status: String, source: String) =
        log("axis_talk_entry", "status" to status, "source" to source)

    /**
     * A call with five Strings alone binds here, not to the story overload, because Kotlin prefers
     * the candidate that needs no default. The story overload is reached only by passing isStory.
     */
    fun getShareContentRequest(source: String, id: String, desc: String, tagTheme: String, tagInterest: String) =
        request(
            "axis_talk_share_content", "source" to source, "id" to id, "content" to desc, "theming" to tagTheme,
            "interest" to tagInterest
        )

    /**
     * The same overload rule applies: five Strings alone select this method over the story form
     * below.
     */
    fun trackShareContent(source: String, id: String, desc: String, tagTheme: String, tagInterest: String) =
        log(
            "axis_talk_share_content", "source" to source, "id" to id, "content" to desc, "theming" to tagTheme,
            "interest" to tagInterest
        )

    /**
     * Six Strings alone resolve here rather than to the story overload, which also takes six
     * Strings before its defaulted isStory.
     */
    fun getReactContentRequest(source: String, id: String, desc: String, tagTheme: String, tagInterest: String, react: String) =
        request(
            "axis_talk_react_content", "source" to source, "id" to id, "content" to desc, "theming" to tagTheme,
            "interest" to tagInterest, "react" to react
        )

    fun trackReactContent(source: String, id: String, desc: String, tagTheme: String, tagInterest: String, react: String) =
        log(
            "axis_talk_react_content", "source" to source, "id" to id, "content" to desc, "theming" to tagTheme,
            "interest" to tagInterest, "react" to react
        )

    /**
     * is_liked becomes "true" or "false" in the request, and storyPosition is sent under source.
     */
    fun getCloseContentRequest(isLiked: Boolean, contentTitle: String, theming: String, interest: String, storyPosition: String) =
        request(
            "axis_talk_close_content", "is_liked" to isLiked, "content" to contentTitle, "theming" to theming,
            "interest" to interest, "source" to storyPosition
        )

    /**
     * Here is_liked keeps its Boolean type in the Bundle, unlike in the request form.
     */
    fun trackCloseContent(isLiked: Boolean, contentTitle: String, tagsTheming: String, tagsInterest: String, storyPosition: String) =
        log(
            "axis_talk_close_content", "is_liked" to isLiked, "content" to contentTitle, "theming" to tagsTheming,
            "interest" to tagsInterest, "source" to storyPosition
        )

    fun getPopUpView(title: String, value: String) = request("axis_talk_pop_up_view", "title" to title, "value" to value)

    fun trackPopUpViewAxisTalk(title: String, value: String) =
        log("axis_talk_pop_up_view", "title" to title, "value" to value)

    /**
     * firstTime becomes a string in the request, but it stays a Boolean in trackSuccessSubmit
     * below.
     */
    fun getSuccessSubmit(firstTime: Boolean, label: String) =
        request("axis_talk_submit_success", "is_first_time" to firstTime, "source" to label)

    fun trackSuccessSubmit(firstTime: Boolean, label: String) =
        log("axis_talk_submit_success", "is_first_time" to firstTime, "source" to label)

    /*
     * The story screen names the share and react events with its own arguments; isStory (a default) keeps
     * these overloads apart from the ones above, whose parameters have the same types.
     */
    fun getShareContentRequest(
        contentId: String, contentTitle: String, storyPosition: String, tagsTheming: String, tagsInterest: String,
        isStory: Boolean = true
    ) = request(
        "axis_talk_share_content", "source" to storyPosition, "id" to contentId, "content" to contentTitle,
        "theming" to tagsTheming, "interest" to tagsInterest, "is_story" to isStory
    )

    /**
     * Arguments arrive as id, title, position, but the position is sent under source and the title
     * under content. is_story is stored as a Boolean in the Bundle.
     */
    fun trackShareContent(
        contentId: String, contentTitle: String, storyPosition: String, tagsTheming: String, tagsInterest: String,
        isStory: Boolean = true
    ) = log(
        "axis_talk_share_content", "source" to storyPosition, "id" to contentId, "content" to contentTitle,
        "theming" to tagsTheming, "interest" to tagsInterest, "is_story" to isStory
    )

    /**
     * position is sent as react, while storyPosition fills source. For example, ("c1", "2", "T",
     * "top", ...) gives react=2 and source=top.
     */
    fun getReactContentRequest(
        contentId: String, position: String, contentTitle: String, storyPosition: String, tagsTheming: String,
        tagsInterest: String, isStory: Boolean = true
    ) = request(
        "axis_talk_react_content", "source" to storyPosition, "id" to contentId, "content" to contentTitle,
        "theming" to tagsTheming, "interest" to tagsInterest, "react" to position, "is_story" to isStory
    )

    /**
     * Uses the same key mapping as the request form above, but log keeps is_story as a Boolean.
     */
    fun trackReactContent(
        contentId: String, position: String, contentTitle: String, storyPosition: String, tagsTheming: String,
        tagsInterest: String, isStory: Boolean = true
    ) = log(
        "axis_talk_react_content", "source" to storyPosition, "id" to contentId, "content" to contentTitle,
        "theming" to tagsTheming, "interest" to tagsInterest, "react" to position, "is_story" to isStory
    )
}
