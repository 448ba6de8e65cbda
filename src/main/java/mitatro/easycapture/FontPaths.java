package mitatro.easycapture;

/**
 * Paths of the fonts bundled in the assets.
 */
final class FontPaths {

    /**
     * Font the home screen loads, relative to the assets folder.
     */
    static final String fontAsset = "fonts/DejaVuSans.ttf";

}
