package com.alibaba.griver.api.common.menu;

/** The menu item that adds the app to or removes it from the favourites: status 1 = favourite, 0 = not. */
public class GRVBaseAppFavoriteMenuItem extends GriverMenuItem {
    private int appFavoriteStatus;

    public int getAppFavoriteStatus() {
        return appFavoriteStatus;
    }
}
