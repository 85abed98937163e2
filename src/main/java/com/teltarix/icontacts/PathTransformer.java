/*
 * Base for types that apply a Matrix to a Path, and each instance holds one Matrix of its own.
 */
package com.teltarix.icontacts;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransformer {
    public final Matrix matrix = new Matrix();

    public abstract void transformPath(Matrix matrix, Path path);
}
