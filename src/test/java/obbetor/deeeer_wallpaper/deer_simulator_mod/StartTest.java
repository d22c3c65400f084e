/*
 * Starts the app as the launcher would and checks that the collections screen opens and lists the
 * collection titles from the data, in data order, skipping ad rows.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.CollectionListAct;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheCollectionsScreenListingTheDataCollections() {
        Activity screen = App.start();

        assertTrue(screen instanceof CollectionListAct);
        RecyclerView rc = screen.findViewById(R.id.rc);
        List<String> titles = new ArrayList<>();
        // An ad row follows every three collections.
        for (int i = 0; i < rc.getAdapter().getItemCount(); i++) {
            if (rc.getAdapter().getItemViewType(i) == 0) {
                // App.row scrolls each position into view first, since RecyclerView only holds
                // view holders for rows on screen.
                titles.add(((TextView) App.row(rc, i).findViewById(R.id.clttitle)).getText().toString());
            }
        }
        assertEquals(List.of("Forest Deer", "Meadow Deer", "Snow Deer"), titles);
        // Printed to the test output as a record of which screen started and what it listed.
        System.out.println("Started " + screen.getLocalClassName() + ", listing " + titles);
    }
}
