/*
 * Tests the image screen reached from a Meadow Deer wallpaper: setting it as wallpaper, toggling
 * it as a favourite, saving it to Downloads, and failed saves or loads. setAsWallpaper is shared
 * with FavoritesScreenTest, which reaches the screen from the favourites tab. A set wallpaper is
 * observed through WallpaperServiceShadow, which keeps the bitmap handed to WallpaperManager.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.imageActPage;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.SqlLitedb;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.WallpaperAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperServiceShadow.class)
public class ImageScreenTest {
    /**
     * Row 0 of Meadow Deer pairs meadow_1 and meadow_2, and openImage taps the second, so this is
     * the image the screen shows.
     */
    static final String IMAGE = WallpaperScreenTest.MEADOW + "2.png";

    /** Opens the image screen on the second wallpaper of the first row of Meadow Deer. */
    static Activity openImage() {
        // Row 1 of the collections list is Meadow Deer, since the titles run Forest, Meadow, Snow.
        App.row(WallpaperScreenTest.openCollection(1), 0).findViewById(R.id.imgwall2).performClick();
        Activity screen = App.next();
        assertTrue(screen instanceof imageActPage);
        return screen;
    }

    /** Taps Set and returns the colour of the bitmap handed to the wallpaper service. */
    static int setAsWallpaper(Activity screen) {
        // The shadow's field is static and outlives earlier taps, so it is cleared first;
        // otherwise the wait below could pass on an older bitmap.
        WallpaperServiceShadow.wallpaper = null;
        screen.findViewById(R.id.setBack).performClick();
        // The bitmap arrives asynchronously, so the looper runs until the shadow holds one.
        App.waitFor("the wallpaper", () -> WallpaperServiceShadow.wallpaper != null);
        assertTrue(ShadowToast.showedToast("Wallpaper was set"));
        return App.centre(WallpaperServiceShadow.wallpaper);
    }

    @Test
    public void setHandsTheTappedImageToTheWallpaperService() {
        Activity screen = openImage();

        assertEquals(App.colour(IMAGE), setAsWallpaper(screen));
    }

    @Test
    public void heartStoresTheShownImageAndRemovesItAgain() {
        Activity screen = openImage();
        ImageView heart = screen.findViewById(R.id.heart);
        SqlLitedb db = new SqlLitedb(screen);

        // The first tap stores the shown image and switches to the stored icon; the second removes
        // it and restores the plain heart.
        screen.findViewById(R.id.FavImg).performClick();
        assertTrue(db.contains(IMAGE));
        assertEquals(App.colour(R.drawable.ic_addtofavorite), App.colour(heart));

        screen.findViewById(R.id.FavImg).performClick();
        assertFalse(db.contains(IMAGE));
        assertEquals(App.colour(R.drawable.ic_heart1), App.colour(heart));
    }

    @Test
    public void savePutsOneJpegInDownloads() throws Exception {
        Activity screen = openImage();

        screen.findViewById(R.id.wallSave).performClick();
        // The save completes asynchronously, so the looper runs until the success toast appears
        // before the media store is read.
        App.waitFor("the save", () -> ShadowToast.showedToast("Downloaded Successful"));

        ContentResolver resolver = screen.getContentResolver();
        Uri downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        try (Cursor rows = resolver.query(downloads, new String[] {MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            // Exactly one row, so a save that wrote twice or not at all fails here.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertTrue(rows.getString(1).endsWith(".jpg"));
            try (InputStream file = resolver.openInputStream(Uri.withAppendedPath(downloads, rows.getString(0)))) {
                // Compares the first three bytes with the JPEG signature, so the content is
                // checked and not only the .jpg name.
                byte[] start = new byte[3];
                assertEquals(3, file.read(start));
                assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, start);
            }
        }
    }

    @Test
    public void aFailedSaveOrLoadClosesTheDialogAndClaimsNoSuccess() {
        Activity screen = openImage();
        // A media store that takes no row, as when storage is missing: PicassoProvider's insert
        // returns null.
        Robolectric.setupContentProvider(PicassoProvider.class, MediaStore.AUTHORITY);
        screen.findViewById(R.id.wallSave).performClick();
        // Taken right after the tap, so it is the dialog this save opened.
        Dialog saving = ShadowDialog.getLatestDialog();
        App.waitFor("the dialog to close", () -> !saving.isShowing());
        assertFalse(ShadowToast.showedToast("Downloaded Successful"));

        // The static image field is pointed at an asset path with no file behind it, so the set
        // and save that follow have nothing to load.
        WallpaperAdapter.img = App.ASSETS + "images/missing.png";
        for (int button : new int[] {R.id.setBack, R.id.wallSave}) {
            screen.findViewById(button).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            App.waitFor("the dialog to close", () -> !loading.isShowing());
        }
        // Neither failed attempt may report a set wallpaper.
        assertFalse(ShadowToast.showedToast("Wallpaper was set"));
    }
}
