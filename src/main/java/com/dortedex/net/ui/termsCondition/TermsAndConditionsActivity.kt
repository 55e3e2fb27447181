/*
 * Shows the terms-and-conditions screen from a view binding, and closes it from either the back or
 * the close button.
 */
package com.dortedex.net.ui.termsCondition

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.extensions.viewBinding
import com.dortedex.net.databinding.ActivityTermsAndConditionsBinding

class TermsAndConditionsActivity : AppCompatActivity() {

    private val binding: ActivityTermsAndConditionsBinding by viewBinding { ActivityTermsAndConditionsBinding.inflate(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Back and close share the same dispatchBackPressed call, so the two buttons always leave
        // the screen the same way.
        binding.btnBack.setOnClickListener {
            dispatchBackPressed()
        }

        binding.btnClose.setOnClickListener {
            dispatchBackPressed()
        }
    }

}
