/*
 * Stands in for the GPUImage OpenGL renderer's Rotation values (an enum, here as int constants):
 * no rotation, 90, 180 and 270 degrees.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * The four rotations, numbered in order.
 */
public final class Rotation {
    public static final int NORMAL = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    /**
     * All the rotations, in order.
     */
    public static int[] values() {
        return new int[]{NORMAL, ROTATION_90, ROTATION_180, ROTATION_270};
    }
}
