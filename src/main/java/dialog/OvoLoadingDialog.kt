package dialog

import android.content.Context

/** The progress spinner shown while an OVO payment waits for the wallet app. */
class OvoLoadingDialog(context: Context?) : LoadingDialog(context)
