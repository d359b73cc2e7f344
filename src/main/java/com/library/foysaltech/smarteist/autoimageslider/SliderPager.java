package com.library.foysaltech.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager behind SliderView. Its PageTransformer is the type the slide transformations implement.
 */
public class SliderPager extends ViewPager {

    /**
     * Only SliderView builds this pager, and it passes just a context, so no XML attributes reach
     * it.
     */
    public SliderPager(Context context) {
        super(context);
    }

    /**
     * This is a separate interface from ViewPager.PageTransformer, so a transformation must
     * implement this one.
     */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
