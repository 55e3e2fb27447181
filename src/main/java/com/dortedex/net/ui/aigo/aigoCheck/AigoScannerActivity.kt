/*
 * Starts the barcode scan when first created and finishes with its outcome as this activity's
 * result.
 */
package com.dortedex.net.ui.aigo.aigoCheck

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

/** Scans an AIGO voucher code and returns it under "selected_aigo_voucher"; a cancelled scan returns RESULT_CANCELED. */
class AigoScannerActivity : AppCompatActivity() {

    private val scanLauncher = registerForActivityResult(ScanContract()) { result ->
        val contents = result.contents
        // A null contents means the scan ended without a code.
        if (contents == null) setResult(RESULT_CANCELED)
        else setResult(RESULT_OK, Intent().putExtra("selected_aigo_voucher", contents))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checking savedInstanceState stops a second scan after recreation. The registered
        // launcher still delivers the first scan's result.
        if (savedInstanceState == null) scanLauncher.launch(ScanOptions().setBeepEnabled(false).setOrientationLocked(false))
    }
}
