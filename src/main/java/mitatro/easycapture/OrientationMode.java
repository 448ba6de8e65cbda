/*
 * Holds orientation mode constants, with 1 as the portrait mode and a mode list of 1 and 2.
 */
package mitatro.easycapture;

public final class OrientationMode
{

    public static final int PORTRAIT_MODE = 1;
    private static int currentMode = 2;
    private static final int modes[] = new int[] {
            1, 2
    };

    protected OrientationMode()
    {
    }

}
