// Stand-in for the trigger evaluator's campaign path node (MoEngage SDK, not served): an event node of a
// campaign's trigger path, primary or secondary, and the nodes that follow it.
package com.moengage.trigger.evaluator.internal.models;

import java.util.ArrayList;
import java.util.List;

public class CampaignPathNode {
    private final String name;
    private final NodeType nodeType;
    private final List<CampaignPathNode> nextNodes = new ArrayList<>();

    public CampaignPathNode(String name, NodeType nodeType) {
        this.name = name;
        this.nodeType = nodeType;
    }

    public String getName() { return name; }

    public NodeType getNodeType() { return nodeType; }

    public List<CampaignPathNode> getNextNodes() { return nextNodes; }
}
