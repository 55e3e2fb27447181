package byop

/** One add-on chosen singly for a build-your-own package. */
class ByopItem
