/*
 * Bundles a tab's Fragment, title and icon value in public mutable fields, filled by the
 * constructor in (fragment, title, icon) order.
 */
package com.vallelia.jiocandidate.model;

import androidx.fragment.app.Fragment;

public class TabItem {

    public String tabTitle;
    public Fragment tabFragment;
    public int tabIcon;

    public TabItem(Fragment tabFragment, String tabTitle, int tabIcon) {
        this.tabFragment = tabFragment;
        this.tabTitle = tabTitle;
        this.tabIcon = tabIcon;
    }
}
