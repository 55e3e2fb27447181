package aigoumb

import com.dortedex.net.ui.homePage.umbAigo.models.ExpiredModel

/** The AIGO UMB offer list as the server sends it (decrypted). */
data class AigoUmbCheckResponse(
    val title: String = "",
    val substitle: String = "",
    val list: List<AigoUmbItem>? = null,
    val count: Int = 0
)

/** One UMB offer: "umb" items are claimed by service id, the others as a reload by program id. */
data class AigoUmbItem(
    val service_id: String = "",
    val program_id: String = "",
    val type: String = "",
    val name: String = "",
    val expired: ExpiredModel = ExpiredModel(),
    val description: String = "",
    val claimed: Boolean = false
)
