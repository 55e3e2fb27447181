package historyfilter

import com.dortedex.net.ui.historyNew.models.HistoryData

/** What the filter dialog hands back: the entries it kept and the filter that kept them. */
data class HistoryFilterRequest(
    val listHistory: List<HistoryData>? = null,
    val filterData: HistoryFilter? = null
)
