package com.library.foysaltech.smarteist.autoimageslider.Transformations;

import android.view.View;

import com.library.foysaltech.smarteist.autoimageslider.SliderPager;

public class VerticalShutTransformation implements SliderPager.PageTransformer {

  /**
   * A camera distance of 1000000000 makes the X rotation almost free of perspective, so pages flip
   * flat.
   */
  @Override
  public void transformPage(View page, float position) {


        /** we don't do an animation on the X axis : */
    page.setTranslationX(-position * (page.getWidth()));

        /** setting the deference (adjust the camera depth for 3D rotation : */
    page.setCameraDistance(1000000000);

      /** we visible the viewPager Pages
       * because when the alpha = 0
       * The Page Still in Visibility Mode with alpha . */


    if (position < 0.5 && position > -0.5) {
      // Visibility switches at ±0.5, where the rotation below is 270 degrees, so the page is
      // edge-on at the swap.
      page.setVisibility(View.VISIBLE);
    } else {
      page.setVisibility(View.INVISIBLE);
    }

      /** the pages attributes will be changed in 3 states
       * state 1 : if the Page is out of the screen on the left side, Set its alpha = 0 . */
    if (position < -1) {
      page.setAlpha(0);
    }
      /** state 2 : if the Page will scroll to the left and Set the Alpha = 1 (visible)
       * rotation the page from the top */
    else if (position <= 0) {
      page.setAlpha(1);
      // The result is 360 at center (face-on), 270 at -0.5 and 180 at -1. The right side mirrors
      // this with a negative sign.
      page.setRotationX((1f - Math.abs(position) + 1f) * 180.0f);
    }
      /** state 3 : if the Page will scroll to the right and Set the Alpha = 1 (visible) and rotation the page from bottom */
    else if (position <= 1) {
      page.setAlpha(1);
      page.setRotationX((1f - Math.abs(position) + 1f) * -180.0f);
    }
       /** the Pages in the Right side (to Hidden) so Set its alpha = 0  */
    else { page.setAlpha(0); }

  }
}
