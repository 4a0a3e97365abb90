/* Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh:SmartRefreshHeader), which no registry serves. */
package com.scwang.smartrefresh.header.material;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

/** An image view on a round background of the given colour. */
public class CircleImageView extends ImageView {
    public CircleImageView(Context context, int color) {
        super(context);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
