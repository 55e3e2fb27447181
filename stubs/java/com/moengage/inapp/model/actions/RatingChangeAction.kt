// Stand-in for com.moengage.inapp.model.actions.RatingChangeAction (MoEngage SDK, not served): a rating
// change's action data.
package com.moengage.inapp.model.actions

class RatingChangeAction(val data: MutableMap<String, Any>) : Action()
