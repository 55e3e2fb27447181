package highlights

/** The highlights screen's service that ApiModule provides. */
class HighlightsApiService
