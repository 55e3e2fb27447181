/*
 * Reports one fixed module entry (name, version string, true flag) to a dashboard section.
 */
package com.moengage.campaigns.core.internal

import handler.DashboardSection
import model.ModuleInfo
import androidx.annotation.Keep

@Keep
class CampaignsCoreHandlerImpl : DashboardSection {
    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("campaigns-core", "1.2.0", true))
    }
}
