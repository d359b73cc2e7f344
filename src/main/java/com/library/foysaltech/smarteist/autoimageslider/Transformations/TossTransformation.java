package com.library.foysaltech.smarteist.autoimageslider.Transformations;

import android.view.View;

import com.library.foysaltech.smarteist.autoimageslider.SliderPager;

public class TossTransformation implements SliderPager.PageTransformer {

  /**
   * position is the offset from center in page widths: 0 is centered and ±1 is one page away.
   * Translating by -position * width cancels the pager's slide, so pages stay stacked in place.
   */
  @Override
  public void transformPage(View page, float position) {

    /** we don't do an animation on the X axis : */
    page.setTranslationX(-position * (page.getWidth()));

    /** adjust the camera depth for 3D rotation : */
    page.setCameraDistance(20000);

    /** we visible the viewPager Pages
     * because when the alpha = 0
     * The Page Still in Visibility Mode with alpha . */
    if (position < 0.5 && position > -0.5) {
      // Only pages within half a page of center are visible, so at most one shows at a time.
      page.setVisibility(View.VISIBLE);
    } else {
      page.setVisibility(View.INVISIBLE);
    }

    /** the pages attributes will be changed in 3 states
     * state 1 : if the Page is out of the screen on the left side, Set its alpha = 0 . */
    if (position < -1) {
      page.setAlpha(0);
    }

// state 2 : if the Page will scroll to the left and Set the Alpha = 1 (visible) and do a scale to the page
    else if (position <= 0) {
      page.setAlpha(1);
      // Scale falls linearly with distance but is floored at 0.4. For example, -0.3 gives 0.7 and
      // -0.8 gives 0.4.
      page.setScaleX(Math.max(0.4f, 1 - Math.abs(position)));
      page.setScaleY(Math.max(0.4f, 1 - Math.abs(position)));
      // (2 - |position|) * 1080 is 2160 degrees at center, six full turns, and 1080 at -1. Both
      // end face-on.
      page.setRotationX((1f - Math.abs(position) + 1f) * 1080.0f);
      /** this line to prevent the page
       * that will move up while rotate on the X axis : */
      page.setTranslationY(Math.abs(position) * (-1000) + 0);


// state 3 : if the Page will scroll to the right and Set the Alpha = 1 (visible) and do a scale to the page
    } else if (position <= 1) {
      // Mirror of the left side with reversed spin. The lift is -1000 * |position| px, so 0.5
      // gives -500.
      page.setAlpha(1);
      page.setScaleX(Math.max(0.4f, 1 - Math.abs(position)));
      page.setScaleY(Math.max(0.4f, 1 - Math.abs(position)));
      page.setRotationX((1f - Math.abs(position) + 1f) * -1080.0f);
      /** this line to prevent the page
       * that will move up while rotate on the X axis : */
      page.setTranslationY(Math.abs(position) * (-1000) + 0);

    } else { /** the Pages in the Right side (to Hidden) so Set its alpha = 0  */
      page.setAlpha(0);
    }
  }

}
