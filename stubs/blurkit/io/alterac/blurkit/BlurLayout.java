/*
 * Stand-in for BlurKit's BlurLayout, which no registry serves. It is a plain FrameLayout that
 * draws no blur: the app only inflates it from layouts and sets its tag (the binding classes).
 */
package io.alterac.blurkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {

    public BlurLayout(Context context) {
        super(context);
    }

    /**
     * Unlike BlurKit's BlurLayout, reads no blur attributes from attrs.
     */
    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
