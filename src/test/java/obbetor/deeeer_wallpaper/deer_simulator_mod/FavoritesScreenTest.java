/*
 * Drives the favourites tab through the running app. It stores images through SqlLitedb on the
 * collections screen, taps the Fav tab, and checks the list FavoriteListAct builds, the empty case
 * and the hand-off to the image screen.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.FavoriteListAct;
import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.imageActPage;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.SqlLitedb;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperServiceShadow.class)
public class FavoritesScreenTest {
    static final String STORED = App.ASSETS + "images/snow_3.png";

    /** Starts the app, stores the given images and opens the favourites tab. */
    static RecyclerView openFavorites(String... stored) {
        Activity collections = App.start();
        for (String image : stored) {
            // Written before the tab is tapped, so they are in the database before the favourites
            // screen is created.
            new SqlLitedb(collections).insertinto(collections, image);
        }
        collections.findViewById(R.id.Fav).performClick();
        Activity screen = App.next();
        assertTrue(screen instanceof FavoriteListAct);
        return screen.findViewById(R.id.rcfav);
    }

    @Test
    public void listsWhatIsStoredWithItsHeartShownStored() {
        RecyclerView rcfav = openFavorites(STORED);

        // One stored image makes one row and no ad row.
        assertEquals(1, rcfav.getAdapter().getItemCount());
        View row = App.row(rcfav, 0);
        assertEquals(App.colour(STORED), App.colour((ImageView) row.findViewById(R.id.imgFav)));
        assertEquals(App.colour(R.drawable.ic_addtofavorite), App.colour((ImageView) row.findViewById(R.id.addnewfav3)));
    }

    @Test
    public void withNothingStoredSaysSo() {
        RecyclerView rcfav = openFavorites();

        assertEquals(0, rcfav.getAdapter().getItemCount());
        // An empty list is also reported by a toast.
        assertEquals("No item in favorite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedFavoriteOpensTheImageScreenOnThatImage() {
        App.row(openFavorites(STORED), 0).findViewById(R.id.imgFav).performClick();
        Activity screen = App.next();

        assertTrue(screen instanceof imageActPage);
        // The image screen must act on the tapped favourite: setting the wallpaper hands over a
        // bitmap whose centre colour matches the stored asset.
        assertEquals(App.colour(STORED), ImageScreenTest.setAsWallpaper(screen));
    }
}
