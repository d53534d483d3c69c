// Stand-in for the BottomBar library (com.roughike:bottom-bar), which no registry serves here.
// Only the members MainActivity calls.
package com.roughike.bottombar;

public interface OnTabClickListener {
    void onTabSelected(int position);

    void onTabReSelected(int position);
}
