/*
 * Builds a lookup table indexed by position in Rotation.values(), filled as 0→4, 1→1, 2→2, 3→3. A
 * slot stays 0 when reading its constant throws NoSuchFieldError.
 */
package jp.co.cyberagent.android.gpuimage.a;

import jp.co.cyberagent.android.gpuimage.Rotation;

final class b_2 {
    /**
     * Sized to the Rotation.values() count, so any index past 3 keeps the default 0.
     */
    static final int[] a = new int[Rotation.values().length];

    // Each field read throws NoSuchFieldError when the constant is missing at runtime.
    static {
        try {
            int value = Rotation.ROTATION_90;
            a[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int value = Rotation.ROTATION_180;
            a[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            int value = Rotation.ROTATION_270;
            a[3] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            int value = Rotation.NORMAL;
            a[0] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
