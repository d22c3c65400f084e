/*
 * Tests the wallpaper list. Opened from a collection, it shows that collection's images two to a
 * row in data order. Opened from the tab with no collection chosen, it holds every collection. A
 * row's heart toggles its image in SqlLitedb. ImageScreenTest reuses openCollection and MEADOW.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.WallpaperListAct;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.SqlLitedb;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.WallpaperAdapter;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreenTest {
    static final String MEADOW = App.ASSETS + "images/meadow_";

    /** Starts the app and taps the collection in the given row. */
    static RecyclerView openCollection(int row) {
        Activity collections = App.start();
        // Row 1 is Meadow Deer; tapping its cover opens the wallpaper list for it.
        App.row(collections.findViewById(R.id.rc), row).findViewById(R.id.imgcol).performClick();
        Activity screen = App.next();
        assertTrue(screen instanceof WallpaperListAct);
        return screen.findViewById(R.id.rw);
    }

    @Test
    public void tappedCollectionShowsItsWallpapersTwoToARow() {
        RecyclerView rw = openCollection(1);

        // Two rows of wallpapers, then an ad row.
        assertEquals(3, rw.getAdapter().getItemCount());
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = App.row(rw, i);
            // Images are compared by the colour at their centre, against the assets the data
            // names.
            shown.add(App.colour((ImageView) row.findViewById(R.id.imgwall)));
            shown.add(App.colour((ImageView) row.findViewById(R.id.imgwall2)));
        }
        // Row i holds wallpapers 2i+1 and 2i+2: row 0 has meadow_1 and meadow_2, and row 1 has
        // meadow_3 and meadow_4.
        assertEquals(List.of(App.colour(MEADOW + "1.png"), App.colour(MEADOW + "2.png"),
                App.colour(MEADOW + "3.png"), App.colour(MEADOW + "4.png")), shown);
    }

    @Test
    public void wallpapersTabOpenedFirstShowsEveryCollection() {
        // App.start clears CollectionAdapter.name, so the tab opens with no collection chosen.
        App.start().findViewById(R.id.wall).performClick();
        App.next();

        // Six rows hold the twelve wallpapers of all collections; the first row starts with
        // forest_1 and the last ends with snow_4.
        assertEquals(6, WallpaperAdapter.list.size());
        assertEquals(App.ASSETS + "images/forest_1.png", WallpaperAdapter.list.get(0).getImage());
        assertEquals(App.ASSETS + "images/snow_4.png", WallpaperAdapter.list.get(5).getImage2());
    }

    @Test
    public void rowHeartStoresTheImageAndASecondTapRemovesIt() {
        RecyclerView rw = openCollection(1);
        // addnewfav1 in row 0 acts on the row's second image, meadow_2.
        ImageView heart = App.row(rw, 0).findViewById(R.id.addnewfav1);
        SqlLitedb db = new SqlLitedb(rw.getContext());

        heart.performClick();
        SQLiteDatabase open = db.getReadableDatabase();
        assertTrue(db.contains(MEADOW + "2.png"));
        // The handle taken just before contains is shut once it returns, so contains must leave
        // the database closed.
        assertFalse(open.isOpen());
        assertEquals(App.colour(R.drawable.ic_addtofavorite), App.colour(heart));

        heart.performClick();
        assertFalse(db.contains(MEADOW + "2.png"));
        assertEquals(App.colour(R.drawable.ic_heart1), App.colour(heart));
    }
}
