/*
 * Checks the bottom tabs. From each of the three tab screens, tapping either of the other two
 * opens that screen: six moves covering every ordered pair.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.CollectionListAct;
import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.FavoriteListAct;
import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.WallpaperListAct;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    static Activity tap(Activity screen, int tab) {
        screen.findViewById(tab).performClick();
        // App.next opens whichever screen the tap asked to start and fails if none was started.
        return App.next();
    }

    @Test
    public void eachBottomTabOpensItsScreen() {
        Activity collections = App.start();
        Activity wallpapers = tap(collections, R.id.wall);
        Activity favorites = tap(collections, R.id.Fav);

        assertEquals(WallpaperListAct.class, wallpapers.getClass());
        assertEquals(FavoriteListAct.class, favorites.getClass());
        // A screen's own tab is never tapped; only moves to another screen are checked.
        assertEquals(CollectionListAct.class, tap(wallpapers, R.id.coll).getClass());
        assertEquals(FavoriteListAct.class, tap(wallpapers, R.id.Fav).getClass());
        assertEquals(CollectionListAct.class, tap(favorites, R.id.coll).getClass());
        assertEquals(WallpaperListAct.class, tap(favorites, R.id.wall).getClass());
    }
}
