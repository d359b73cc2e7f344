/*
 * Puts a root view into sticky immersive mode, hiding the status and navigation bars until the
 * user swipes from an edge.
 */
package com.meltalia.lite.Util;

import android.view.View;

public class HideStatusBar {

    public static void hideStatusAndNavigationBar(View rootLayout){

        rootLayout.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Hide navigation bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

    }

}
