package com.dalnolor.haby.words.android.presentation.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

class DrawingCallbacks {
    /**
     * Callback for drawing at a point.
     */
    interface PointDrawer {
        /**
         * point and paint may be null, so implementations must handle both.
         */
        fun draw(
            canvas: Canvas, point: PointF?,
            paint: Paint?
        )
    }

    /**
     * Callback for drawing around a point with a given radius.
     */
    interface RadiusDrawer {
        /**
         * point and paint may be null. radius is passed through unchecked.
         */
        fun draw(
            canvas: Canvas, point: PointF?, radius: Float,
            paint: Paint?
        )
    }
}
