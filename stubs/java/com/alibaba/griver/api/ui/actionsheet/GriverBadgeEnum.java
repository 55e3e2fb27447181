// Stand-in for com.alibaba.griver.api.ui.actionsheet.GriverBadgeEnum (Griver container, a host program's API): an action sheet item's badge.
package com.alibaba.griver.api.ui.actionsheet;

public enum GriverBadgeEnum {
    NONE
}
