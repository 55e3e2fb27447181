package com.dortedex.net.ui.history.componens

/** The API service that ApiModule provides to HistoryViewModel; the view model calls none of it yet. */
class HistoryApiService
