/*
 * Turns a template JSON object into a Template by walking it top-down: containers, then each
 * container's style, widgets and actions, then each widget's style, actions and accessibility.
 * Enum names are upper-cased with Locale.ROOT before valueOf, so matching ignores case. An error
 * in a required field propagates up and makes parse return null for the whole template, while a
 * single bad action is logged and dropped.
 */
package cards.logic

import accessibility.AccessibilityData as A11yConfig2
import cards.action.CardAction
import cards.action.NavigationCardAction
import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType
import com.moengage.cards.core.model.enums.TemplateType
import com.moengage.cards.core.model.enums.WidgetType
import java.util.Locale
import logging.Logger
import app.cards.data.CardContainer
import app.cards.data.Template2 as Template
import app.cards.data.Widget2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import cards.style.ButtonWidgetStyle as ButtonWidgetStyle2
import cards.style.ContainerStyle as ContainerStyle2
import cards.style.ImageWidgetStyle as ImageWidgetStyle2
import cards.style.TextWidgetStyle as TextWidgetStyle2
import cards.style.WidgetStyle as WidgetStyle2
import com.moengage.core.internal.utils.CoreUtils

class TemplateParser(
  private val templateJson: JSONObject,
  private val logger: Logger
) {

  private val logTag = "CardsCore_3.1.1_TemplateParser"

  /**
   * Parses the template json into a [Template] object
   */
  fun parse(): Template? {
    try {
      // An unknown name throws IllegalArgumentException, which the catch below turns into a null
      // result.
      val type = templateJson.getString("type").uppercase(Locale.ROOT).let {
        TemplateType.valueOf(it)
      }
      val containers = containersFromJson(templateJson.getJSONArray("containers"))
      // kvPairs is read with optJSONObject, so it may be absent; toMap copies the converted map
      // into a read-only one.
      val kvPairs = CoreUtils.jsonToMap(templateJson.optJSONObject("kvPairs")).toMap()
      return Template(type, containers, kvPairs)
    } catch (e: Exception) {
      logger.log(1, e) { parseMessage() }
    }
    return null
  }

  @Throws(JSONException::class)
  private fun containersFromJson(containerJson: JSONArray): List<CardContainer> {
    val containers = mutableListOf<CardContainer>()
    for (i: Int in 0 until containerJson.length()) {
      val container = containerJson.getJSONObject(i)
      containers.add(containerFromJson(container))
    }
    return containers
  }

  @Throws(JSONException::class)
  private fun containerFromJson(containerJson: JSONObject): CardContainer {
    // id, type and widgets are required and throw if missing; style and actions may be absent.
    val id = containerJson.getLong("id")
    val type = containerJson.getString("type")
    val style = containerStyleFromJson(containerJson.optJSONObject("style"))
    val widgets = widgetsFromJson(containerJson.getJSONArray("widgets"))
    val actions = actionsFromJson(containerJson.optJSONArray("actions"))

    return CardContainer(id, type, style, widgets, actions)
  }

  private fun containerStyleFromJson(styleJson: JSONObject?): ContainerStyle2? {
    // A container without a style object gets a null style; a style without bgColor gets an empty
    // background colour.
    styleJson ?: return null
    return ContainerStyle2(backgroundColor = styleJson.optString("bgColor", ""))
  }

  @Throws(JSONException::class)
  private fun widgetsFromJson(widgetsArray: JSONArray): List<Widget2> {
    val widgets = mutableListOf<Widget2>()
    for (i: Int in 0 until widgetsArray.length()) {
      val widget = widgetsArray.getJSONObject(i)
      widgets.add(widgetFromJson(widget))
    }
    return widgets
  }

  @Throws(JSONException::class)
  private fun widgetFromJson(widgetJson: JSONObject): Widget2 {
    // Unlike an action error, an unknown widget type throws here and fails the whole template
    // through parse.
    val type = widgetJson.getString("type").uppercase(Locale.ROOT).let { WidgetType.valueOf(it) }
    val id = widgetJson.getInt("id")
    val content = widgetJson.getString("content")
    val style = widgetStyleFromJson(widgetJson.optJSONObject("style"), type)
    val actions = actionsFromJson(widgetJson.optJSONArray("actions"))
    val accessibility = accessibilityFromJson(widgetJson)

    return Widget2(id, type, content, style, actions, accessibility)
  }

  private fun widgetStyleFromJson(
    styleJson: JSONObject?,
    widgetType: WidgetType
  ): WidgetStyle2? {
    styleJson ?: return null
    // The when covers every WidgetType with no else branch; image styles read only bgColor, while
    // text and button styles also take fontSize, which defaults to -1 when absent.
    return when (widgetType) {
      WidgetType.TEXT -> {
        TextWidgetStyle2(
            backgroundColor = styleJson.optString("bgColor", ""),
            fontSize = styleJson.optInt("fontSize", -1)
        )
      }
      WidgetType.IMAGE -> {
        ImageWidgetStyle2(
            backgroundColor = styleJson.optString("bgColor", "")
        )
      }
      WidgetType.BUTTON -> {
        ButtonWidgetStyle2(
            backgroundColor = styleJson.optString("bgColor", ""),
            fontSize = styleJson.optInt("fontSize", -1)
        )
      }
    }
  }

  @Throws(JSONException::class)
  private fun actionsFromJson(actionJson: JSONArray?): List<CardAction> {
    // A missing actions array yields an empty list instead of an error.
    actionJson ?: return emptyList()
    val actions = mutableListOf<CardAction>()
    for (i: Int in 0 until actionJson.length()) {
      val action = actionJson.getJSONObject(i)
      // A null from actionFromJson means the action failed to parse; it is skipped so the
      // remaining actions still load.
      actionFromJson(action)?.apply {
        actions.add(this)
      }
    }
    return actions
  }

  private fun actionFromJson(actionJson: JSONObject): CardAction? {
    try {
      val actionType = actionJson.getString("name").uppercase(Locale.ROOT).let {
        ActionType.valueOf(it)
      }
      // NAVIGATE is the only branch; it requires the value and type keys, and the type goes
      // through the same upper-case lookup as the name.
      return when (actionType) {
        ActionType.NAVIGATE -> NavigationCardAction(
            actionType = actionType,
            value = actionJson.getString("value"),
            navigationType = actionJson.getString("type").uppercase(Locale.ROOT).let {
              NavigationType.valueOf(it)
            },
            kvPair = CoreUtils.jsonToMap(actionJson.optJSONObject("kvPairs")).toMap()
        )
      }
    } catch (e: Exception) {
      // A failure in one action, such as an unknown name, stays contained here.
      logger.log(1, e) { actionFromJsonMessage() }
      return null
    }
  }

  fun accessibilityFromJson(widgetJson: JSONObject): A11yConfig2? {
    // Widgets without an accessibility object get null instead of an empty config.
    return widgetJson.optJSONObject("accessibility")?.let { accessibilityJson ->
      val text = if (accessibilityJson.has("text") && !accessibilityJson.isNull("text")) {
        accessibilityJson.getString("text")
      } else null
      A11yConfig2(text)
    }
  }

  private fun actionFromJsonMessage() = "$logTag actionFromJson() : "

  private fun parseMessage() = "$logTag parse() : "
}
