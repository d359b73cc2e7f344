package com.library.foysaltech.smarteist.autoimageslider.Transformations;

import android.view.View;

import com.library.foysaltech.smarteist.autoimageslider.SliderPager;

public class ZoomOutTransformation implements SliderPager.PageTransformer {

  private static final float MIN_SCALE = 0.65f;
  private static final float MIN_ALPHA = 0.3f;

  @Override
  public void transformPage(View page, float position) {

       /** the pages attributes will be changed in 3 states
        * state 1 Set the Alpha = 0 (isn't visible) */
    if (position < -1) {
      page.setAlpha(0);
    }
    /** state 2 if the Page is on or next to the screen, scale it and fade it by its distance from the center */

    else if (position <= 1) {
      page.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
      page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
      page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));

    } else { /** state 3 : the Pages will scroll in the Right side (to Hidden) so Set its alpha = 0  */
      page.setAlpha(0);
    }

  }
}
