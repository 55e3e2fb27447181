// Stand-in for the marketing SDK in-app module's session termination meta (not served): why a test in-app
// session ends.
package inapp.session

class SessionTerminationMeta(val reason: String)
