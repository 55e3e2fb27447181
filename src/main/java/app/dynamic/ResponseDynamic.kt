/*
 * Groups name-value entries into two separate lists, ui and card.
 */
package app.dynamic

data class ResponseDynamic(
    val ui: List<ResultDynamic>,
    val card: List<ResultDynamic>
)
