// Stand-in for the marketing SDK in-app module's test in-app session meta (not served): the test campaign
// and session it belongs to.
package nortavan

data class NortaVanSession(val campaignId: String, val sessionId: String)
