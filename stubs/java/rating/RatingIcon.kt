// Stand-in for the marketing SDK in-app module's custom rating icon (not served): the value a rating
// selects and its accessibility text.
package rating

import accessibility.AccessibilityData

class RatingIcon(val value: Int, val accessibilityData: AccessibilityData?)
