/*
 * Defines the hooks a host can implement to react to "collect" (favorite) clicks from the
 * more-menu panel or the title bar. Each hook has a default: onStatusChangeBefore lets the flow
 * continue at once, and the other two hand handling of the change back to the container.
 */
package com.alibaba.griver.core.customui.extensions;

import androidx.annotation.NonNull;

import com.alibaba.griver.api.common.GriverExtension;
import com.alibaba.griver.core.customui.listener.ItemDispositionCallBack;

/**
 * 监听右上角默认菜单收藏
 */
public interface CollectEventExtension extends GriverExtension {


    /**
     * The two constants are the only values passed as the type argument of the hooks below.
     */
    @interface MenuType{

        /**
         * 小程序右上角更多面板的收藏点击事件
         */
        String TYPE_MORE_MENU = "MoreMenuCollect";
        /**
         * 标题栏的收藏点击事件
         * */
        String TYPE_TITLE_BAR = "TitleBarCollect";
    }

    /**
     * Runs before the change is handled; continueDisposition must be called on the callback for
     * the flow to go on.
     */
    default void onStatusChangeBefore(@MenuType @NonNull String type, boolean statusChanged, @NonNull  ItemDispositionCallBack callBack){
        callBack.continueDisposition();
    }

    /**
     * 用户的收藏点击事件
     * @param statusChanged true: 用户点击了收藏，false： 用户点击了取消收藏
     * @return 将收藏状态变化交由容器处理还是使用方处理，默认交由容器处理
     */
    default StatusChangedHandleType onStatusChanged(@MenuType @NonNull String type, boolean statusChanged) {
        return StatusChangedHandleType.ContainerHandle;
    }

    /**
     * Also defaults to ContainerHandle, so an error is left to the container unless overridden.
     */
    default StatusChangedHandleType onStatusChangedError(@MenuType @NonNull String type, int errorCode, String errorMessage) {
        return StatusChangedHandleType.ContainerHandle;
    }


    enum StatusChangedHandleType {
        ContainerHandle, //收藏变化交由容器处理
        SiteCustom //收藏变化由使用方，自行处理
    }
}
