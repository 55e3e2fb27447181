package com.alipay.plus.tiny.dynamic.widget.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;

/**
 * Sets a model attribute from its filled placeholder text. The setter of an attribute is the
 * model's public field of that name; an attribute without one keeps its name and is never set.
 */
public final class FieldSetter {
    private FieldSetter() {
    }

    public static Object getSetter(String attrName, Class modelClass) {
        try {
            return modelClass.getField(attrName);
        } catch (NoSuchFieldException e) {
            return attrName;
        }
    }

    /**
     * Text goes into String fields as it is; other types are parsed from it as JSON ("12", "0.5",
     * "[4,4,0,0]", {"left":"parent,left"}). A null value leaves primitive fields unchanged.
     */
    public static void setField(Object model, Object setter, String value) {
        if (!(setter instanceof Field)) {
            return;
        }
        Field field = (Field) setter;
        try {
            if (field.getType() == String.class) {
                field.set(model, value);
            } else if (value != null) {
                field.set(model, JSON.parseObject(value, field.getGenericType()));
            } else if (!field.getType().isPrimitive()) {
                field.set(model, null);
            }
        } catch (Exception e) {
            Log.e("WidgetRender", "FieldSetter#setField " + field.getName() + " failed: " + value, e);
        }
    }
}
