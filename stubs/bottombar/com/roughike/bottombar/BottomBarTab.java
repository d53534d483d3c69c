// Stand-in for the BottomBar library (com.roughike:bottom-bar), which no registry serves here.
// Only the members MainActivity calls.
package com.roughike.bottombar;

public class BottomBarTab {
    final int iconResource;
    final String title;

    public BottomBarTab(int iconResource, String title) {
        this.iconResource = iconResource;
        this.title = title;
    }
}
