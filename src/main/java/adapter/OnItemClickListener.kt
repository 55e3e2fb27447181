package adapter

import aigoumb.AigoUmbItem

/** A tap on one AIGO UMB offer of AigoUmbAdapter. */
interface OnItemClickListener {
    fun onItemClick(item: AigoUmbItem, position: Int)
}
