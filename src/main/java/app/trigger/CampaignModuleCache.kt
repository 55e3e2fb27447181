package app.trigger

import com.moengage.trigger.evaluator.internal.models.CampaignEvaluationListener
import com.moengage.trigger.evaluator.internal.models.CampaignPathInfo
import com.moengage.trigger.evaluator.internal.models.CampaignPathNode
import com.moengage.trigger.evaluator.internal.models.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import com.moengage.trigger.evaluator.internal.models.NodeType
import java.util.Stack

/** Contains modules' data required for evaluation. */
internal class CampaignModuleCache(
    private val sdkInstance: SdkInstance,
    val campaignEvaluationListener: CampaignEvaluationListener,
) {
    private val tag = "TriggerEvaluator_2.1.0_CampaignModuleCache"

    // key: node name, value: set of campaignIds
    val primaryNodeCampaigns = mutableMapOf<String, MutableSet<String>>()

    /**
     * Same shape as primaryNodeCampaigns, for secondary nodes.
     */
    val secondaryNodeCampaigns = mutableMapOf<String, MutableSet<String>>()

    /**
     * Key: campaign id. A later path for the same id replaces the earlier one.
     */
    val campaignPaths = mutableMapOf<String, CampaignPathInfo>()

    val events = mutableSetOf<Event>()

    val triggerPoints = mutableMapOf<String, EvaluationTriggerPoint>()

    var evaluating = false

    /**
     * For each node this function maps the campaign-path with that node.
     * To begin with Stack data-structure is used to maintain the iteration history,
     * as and when new node is queued for iteration and when the iteration is completed that node
     * will be removed from the stack.
     */
    fun addCacheForCampaignPath(campaignPathInfo: CampaignPathInfo) {
        sdkInstance.logger.log {
            "$tag addCacheForCampaignPath() : ${campaignPathInfo.campaignId}"
        }
        // Depth-first walk with no visited set, so nextNodes must not form a cycle. A node
        // reachable by two routes is processed twice, and the sets absorb the duplicate id.
        val pathIterationQueue: Stack<CampaignPathNode> = Stack<CampaignPathNode>()
        pathIterationQueue.addAll(campaignPathInfo.campaignPath)
        while (pathIterationQueue.isNotEmpty()) {
            val node = pathIterationQueue.pop()
            when (node.nodeType) {
                NodeType.PRIMARY -> {
                    // The set is created the first time a node name is seen.
                    val primaryNodes = primaryNodeCampaigns[node.name] ?: mutableSetOf()
                    primaryNodes.add(campaignPathInfo.campaignId)
                    primaryNodeCampaigns[node.name] = primaryNodes
                }

                NodeType.SECONDARY -> {
                    val secondaryNodes = secondaryNodeCampaigns[node.name] ?: mutableSetOf()
                    secondaryNodes.add(campaignPathInfo.campaignId)
                    secondaryNodeCampaigns[node.name] = secondaryNodes
                }
            }
            pathIterationQueue.addAll(node.nextNodes)
        }
        campaignPaths[campaignPathInfo.campaignId] = campaignPathInfo
    }

    fun removeCampaignFromCache(campaignId: String) {
        sdkInstance.logger.log {
            "$tag removeCampaignFromCache() : $campaignId"
        }
        // Sets left empty are kept in the map, so a node name can map to an empty set.
        for ((_, campaignIds) in primaryNodeCampaigns) {
            campaignIds.remove(campaignId)
        }
        for ((_, campaignIds) in secondaryNodeCampaigns) {
            campaignIds.remove(campaignId)
        }
        campaignPaths.remove(campaignId)
    }
}
