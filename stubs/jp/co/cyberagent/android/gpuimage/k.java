/*
 * Stands in for the GPUImage OpenGL renderer's Rotation values (an enum), under the name the app
 * calls (k): no rotation, 90, 180 and 270 degrees.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * The four rotations, numbered in order.
 */
public final class k {
    public static final int a = 0;
    public static final int b = 1;
    public static final int c = 2;
    public static final int d = 3;

    /**
     * All the rotations, in order.
     */
    public static int[] a() {
        return new int[]{a, b, c, d};
    }
}
