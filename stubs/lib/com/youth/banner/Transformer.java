/* Stand-in for banner 1.4 (com.youth.banner:banner), which no registry serves. */
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;
import com.youth.banner.transformer.DefaultTransformer;

/** The page animations a banner can use. */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
