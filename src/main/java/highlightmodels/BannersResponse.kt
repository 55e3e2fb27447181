package highlightmodels

import banner.Banner

/** The highlight banners the back end lists. */
data class BannersResponse(val banners: List<Banner> = emptyList())
