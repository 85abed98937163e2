/*
 * Records a shape as a list of line segments plus a list of shadow operations, tracking the
 * current point and heading angle. lineTo adds a segment and its shadow, first inserting an arc
 * through addRotation when the heading turns. applyTo replays only the segments onto an Android
 * Path through a Matrix. reset clears both lists and sets the start point and angles; the
 * constructor calls it with 0, 270, 0.
 */
package com.teltarix.icontacts;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public float endAngle;
    public final ArrayList operations;
    public float originX;
    public final ArrayList segments;
    public float startAngle;
    public float currentX = 0.0f;
    public float currentY = 0.0f;
    public float offsetX = 0.0f;

    public PathBuilder() {
        ArrayList arrayList = new ArrayList();
        this.segments = arrayList;
        ArrayList arrayList2 = new ArrayList();
        this.operations = arrayList2;
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void addRotation(float newAngle) {
        float f = this.startAngle;
        if (f == newAngle) {
            return;
        }
        // Adding 360 before the modulo keeps the turn non-negative; from 270 to 0 it is (0 - 270 +
        // 360) % 360 = 90, which adds an arc, while any turn above 180 adds none.
        float sweepAngle = ((newAngle - f) + 360.0f) % 360.0f;
        if (sweepAngle > 180.0f) {
            return;
        }
        ArcOperation arc = new ArcOperation(this.currentX, this.currentY, this.currentX, this.currentY);
        arc.startAngle = this.startAngle;
        arc.sweepAngle = sweepAngle;
        this.operations.add(new RadialShadowDrawer(arc));
        this.startAngle = newAngle;
    }

    public final void lineTo(float f, float f2) {
        LineOperation line = new LineOperation();
        line.endX = f;
        line.endY = f2;
        this.segments.add(line);
        LineShadow shadow = new LineShadow(line, this.currentX, this.currentY);
        float b = shadow.getAngle() + 270.0f;
        float b2 = shadow.getAngle() + 270.0f;
        addRotation(b);
        this.operations.add(shadow);
        // Set even when addRotation skipped a turn above 180, so the next segment measures its
        // turn from this line's heading.
        this.startAngle = b2;
        this.currentX = f;
        this.currentY = f2;
    }

    public final void reset(float f, float f2, float f3) {
        this.offsetX = 0.0f;
        this.originX = f;
        this.currentX = 0.0f;
        // The start point is (0, f): currentY, not currentX, takes the first argument, which
        // originX also keeps.
        this.currentY = f;
        this.startAngle = f2;
        // endAngle wraps at 360; e.g. 270 + 180 gives 90.
        this.endAngle = (f2 + f3) % 360.0f;
        this.segments.clear();
        this.operations.clear();
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList arrayList = this.segments;
        int size = arrayList.size();
        // Only segments are replayed here; the shadow operations are left untouched.
        for (int i = 0; i < size; i++) {
            ((PathTransformer) arrayList.get(i)).transformPath(matrix, path);
        }
    }
}
