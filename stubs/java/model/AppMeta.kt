// Stand-in for the marketing SDK core's app meta (not served): the app's version name and code.
package model

class AppMeta(val versionName: String, val versionCode: Int)
