// Stand-in for MoEngage's Attribute model (MoEngage SDK core, not served): a user attribute's name, value and type.
package app.model;

import com.moengage.core.internal.model.AttributeType;

public class DeviceAttribute {
    private final String name;
    private final Object value;
    private final AttributeType attributeType;

    public DeviceAttribute(String name, Object value, AttributeType attributeType) {
        this.name = name;
        this.value = value;
        this.attributeType = attributeType;
    }

    public String getName() { return name; }

    public Object getValue() { return value; }

    public AttributeType getAttributeType() { return attributeType; }
}
