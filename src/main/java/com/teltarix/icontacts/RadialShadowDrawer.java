/*
 * Draws a soft shadow along an arc of an oval by filling the wedge with a radial gradient running
 * from transparent through the start, mid and end colors. For a positive sweep it grows the oval
 * by the shadow width, clips out the inner wedge and paints that wedge with the corner paint. A
 * negative sweep reverses the color order and draws inside the unchanged oval.
 */
package com.teltarix.icontacts;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class RadialShadowDrawer extends ShadowBase {

    public final ShadowState shadowState;

    public RadialShadowDrawer(ShadowState state) {
        this.shadowState = state;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPaints shadowpaints, int i, Canvas canvas) {

        ShadowState state = this.shadowState;
        float startAngle = state.startAngle;
        float sweep = state.sweep;
        RectF rectF = new RectF(state.left, state.top, state.right, state.bottom);
        boolean negativeSweep = sweep < 0.0f;
        Path path = shadowpaints.path;
        // Colors and positions are shared static arrays, rewritten on every call.
        int[] colors = ShadowPaints.colors;
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = shadowpaints.endColor;
            colors[2] = shadowpaints.midColor;
            colors[3] = shadowpaints.startColor;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweep);
            path.close();
            float inset = -i;
            rectF.inset(inset, inset);
            colors[0] = 0;
            colors[1] = shadowpaints.startColor;
            colors[2] = shadowpaints.midColor;
            colors[3] = shadowpaints.endColor;
        }
        float width = rectF.width() / 2.0f;
        // A zero or negative radius would divide by zero below and is rejected by RadialGradient,
        // so nothing is drawn.
        if (!(width <= 0.0f)) {
            // The color ramp fills the outer shadow-width band of the radius: width 60 with i 10
            // gives radius 30, innerStop 1 - 10/30 = 0.667 and a mid stop of 0.833.
            float innerStop = 1.0f - (i / width);
            float[] positions = ShadowPaints.positions;
            positions[1] = innerStop;
            positions[2] = ((1.0f - innerStop) / 2.0f) + innerStop;
            RadialGradient radialGradient =
                new RadialGradient(rectF.centerX(), rectF.centerY(), width, colors, positions, Shader.TileMode.CLAMP);
            Paint paint = shadowpaints.paint;
            paint.setShader(radialGradient);
            canvas.save();
            canvas.concat(matrix);
            // The vertical stretch by height over width makes the circular gradient follow the
            // oval; save and restore keep it and the matrix off the caller's canvas.
            canvas.scale(1.0f, rectF.height() / rectF.width());
            if (!negativeSweep) {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, shadowpaints.cornerPaint);
            }
            canvas.drawArc(rectF, startAngle, sweep, true, paint);
            canvas.restore();
        }
    }
}
