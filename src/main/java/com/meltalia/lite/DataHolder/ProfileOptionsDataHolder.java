package com.meltalia.lite.DataHolder;

import android.graphics.drawable.Drawable;

/**
 * One row of the profile menu: its title, which also selects the action, and its icon.
 */
public class ProfileOptionsDataHolder {

    String listTitle;
    Drawable listIcon;

    /**
     * There is no empty constructor, so rows are built in code and cannot be read from Firebase.
     */
    public ProfileOptionsDataHolder(String listTitle, Drawable listIcon) {
        this.listTitle = listTitle;
        this.listIcon = listIcon;
    }

    public String getListTitle() {
        return listTitle;
    }

    public Drawable getListIcon() {
        return listIcon;
    }
}
