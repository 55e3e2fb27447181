/*
 * Loads the native-lib library when constructed. Each URL getter calls its imported function again
 * on every access, and nothing is cached.
 */
package zenvavik

import com.dortedex.net.ui.homePage.entertainment.api.urlUnipinFlashTopUpList
import com.dortedex.net.ui.homePage.entertainment.api.urlUnipinGameFavorit
import com.dortedex.net.ui.homePage.entertainment.api.urlUnipinVocherList

class ZenvaVikUrlProvider : ZenvaVikUrls {
    init {
        System.loadLibrary("native-lib")
    }
    override val flashTopUpListUrl: String
        get() = urlUnipinFlashTopUpList()
    override val voucherListUrl: String
        get() = urlUnipinVocherList()
    override val gameFavoriteUrl: String
        get() = urlUnipinGameFavorit()

}
