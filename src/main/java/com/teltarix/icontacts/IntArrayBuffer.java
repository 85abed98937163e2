/*
 * Holds an int index array together with a float weight array whose length comes from
 * IntArrayUtils.sizeOf applied to the indices.
 */
package com.teltarix.icontacts;

public final class IntArrayBuffer {
    public static final int NONE;
    public float[] weights;
    public int[] indices;
    public int size;

    static {
        NONE = 0;
        // The static initializer constructs an IntArrayUtils and does not keep the result.
        new IntArrayUtils(2, 0);
    }

    public IntArrayBuffer(int[] indices) {
        this.indices = indices;
        // size is assigned inside the allocation expression, so size equals weights.length. Each
        // weight starts at 0.0f.
        this.weights = new float[size = IntArrayUtils.sizeOf(indices)];
    }
}
