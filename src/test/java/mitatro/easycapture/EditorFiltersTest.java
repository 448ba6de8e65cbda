/*
 * Robolectric tests of the editor's effects list. setUp puts a 320x240 photo in
 * CaptureApplication.sharedBitmap and builds Clap_ActivityEditor. Each test taps Effects and polls
 * the main looper until the list has items, then checks names, thumbnails, the applied photo and
 * the loaded textures. Reflection reads private fields of ImageHost and GPUImageFilter, because
 * the texture ids and the shader source are not reachable otherwise.
 */
package mitatro.easycapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import mitatro.easycapture.bitmaps.ImageHost;

/**
 * The editor's Effects job: the filter list with thumbnails (FilterListLoader) and a tap applying
 * a filter (EditorFilterClickListener) through the filters of bitmaps/ and filter/.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorFiltersTest {
    /**
     * The expected list order: Original first, then one name per entry of the editor's filters, so
     * list item i matches filters.get(i - 1).
     */
    private static final String[] NAMES = {"Original", "1977", "Amaro", "Brannan", "Earlybird",
            "Hefe", "Hudson", "Inkwell", "Lomo", "Lord Kelvin", "Nashville", "Rise", "Sierra",
            "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"};
    /**
     * ImageHost's texture id fields, in the order the extra samplers use them; -1 means not
     * loaded.
     */
    private static final String[] TEXTURES = {"firstLookup", "secondLookup", "thirdLookup",
            "thirdBitmap", "fourthBitmap"};

    private Clap_ActivityEditor editor;

    @Before
    public void setUp() {
        // Set before the editor is built, since the editor takes its photo from here.
        CaptureApplication.sharedBitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(Clap_ActivityEditor.class).setup().get();
    }

    /** Taps Effects and waits for the loader's background work and its onPostExecute. */
    private void tapEffectsAndWait() throws InterruptedException {
        editor.findViewById(R.id.effect).performClick();
        // Up to 2000 rounds of 10 ms. The loop stops at the first child, so it relies on the
        // loader adding all items at once, which the list-size checks then confirm.
        for (int i = 0; i < 2000 && editor.filterList.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        // Looks the field up on the given class rather than on the owner's own class, because the
        // private fields sit on a superclass of each filter.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void effectsListsEveryFilterWithThumbnailAndName() throws Exception {
        tapEffectsAndWait();

        assertEquals(View.VISIBLE, editor.filterScroll.getVisibility());
        assertEquals(NAMES.length, editor.filterList.getChildCount());
        assertEquals(NAMES.length, editor.categoryLayouts.size());
        for (int i = 0; i < NAMES.length; i++) {
            LinearLayout item = editor.categoryLayouts.get(i);
            assertSame(item, editor.filterList.getChildAt(i));
            assertEquals(NAMES[i], ((TextView) item.findViewById(R.id.filter_name)).getText().toString());
            assertNotNull(((ImageView) item.findViewById(R.id.filter_thumb)).getDrawable());
        }
    }

    @Test
    public void tappingAnItemAppliesItsFilterToThePhoto() throws Exception {
        tapEffectsAndWait();

        editor.categoryLayouts.get(3).performClick();

        // Item 3 is Brannan; the index is one less because item 0 is Original and has no filter.
        assertEquals(2, Clap_ActivityEditor.selectedIndex);
        Bitmap shown = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        // The filtered result replaces the shared bitmap and keeps the photo's 320x240 size, while
        // originalBitmap stays a separate object.
        assertSame(CaptureApplication.sharedBitmap, shown);
        assertNotSame(editor.originalBitmap, shown);
        assertEquals(320, shown.getWidth());
        assertEquals(240, shown.getHeight());
        // Brannan reads five lookup images: each loader decoded its image into a texture.
        for (String texture : TEXTURES) {
            assertNotEquals(texture, -1, field(ImageHost.class, editor.filters.get(2), texture));
        }
    }

    @Test
    public void everyShaderSamplerHasItsLookupLoaded() throws Exception {
        tapEffectsAndWait();

        for (jp.co.cyberagent.android.gpuimage.GPUImageFilter filter : editor.filters) {
            String shader = (String) field(jp.co.cyberagent.android.gpuimage.GPUImageFilter.class, filter, "fragmentShader");
            // Counts the extra samplers: a shader declaring inputImageTexture, 2 and 3 splits into
            // four parts, and 4 - 2 gives 2 lookups.
            int lookups = shader.split("uniform sampler2D inputImageTexture").length - 2;
            assertEquals(filter.getClass().getSimpleName(), lookups,
                    ((java.util.List<?>) field(ImageHost.class, filter, "resourceIds")).size());
            for (int i = 0; i < TEXTURES.length; i++) {
                int id = (Integer) field(ImageHost.class, filter, TEXTURES[i]);
                // The first lookups texture fields hold ids and the rest stay -1. A two-lookup
                // filter, for example, loads firstLookup and secondLookup only.
                assertEquals(filter.getClass().getSimpleName() + " " + TEXTURES[i], i < lookups, id != -1);
            }
        }
    }

    @Test
    public void effectsAgainHidesTheListAndAThirdTapShowsItWithoutLoadingAgain() throws Exception {
        tapEffectsAndWait();
        LinearLayout first = editor.categoryLayouts.get(1);

        editor.findViewById(R.id.effect).performClick();
        assertEquals(View.GONE, editor.filterScroll.getVisibility());

        // The executor's task count is taken before the third tap; if it is unchanged afterwards,
        // no new loader ran.
        long tasks = ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getTaskCount();
        editor.findViewById(R.id.effect).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, editor.filterScroll.getVisibility());
        assertEquals(tasks, ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getTaskCount());
        assertEquals(NAMES.length, editor.filterList.getChildCount());
        // The same item views come back instead of new ones.
        assertSame(first, editor.categoryLayouts.get(1));
    }
}
