/*
 * Checks the three list adapters directly, without opening screens. It checks where ad rows fall
 * among the items, that the final row still binds the final item, and that a reused holder
 * recomputes its heart from the database.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.CollectionAdapter;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.FavAdapter;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.SqlLitedb;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.WallpaperAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {

    /**
     * Item i is named item+i and carries snow_(i+1) as its first image and forest_(i+1) as its
     * second, so each field tells which item a row shows.
     */
    static List<ImgModel> items(int count) {
        List<ImgModel> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new ImgModel("item" + i, App.ASSETS + "images/snow_" + (i + 1) + ".png", App.ASSETS + "images/forest_" + (i + 1) + ".png"));
        }
        return items;
    }

    /**
     * View type 1 marks an ad row and type 0 an item row.
     */
    static List<Integer> adRows(RecyclerView.Adapter<?> adapter) {
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 1) {
                ads.add(i);
            }
        }
        return ads;
    }

    /** Creates and binds the view of one row, as the list does. */
    static View bind(Activity activity, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void adsTakeTheirRowsAndTheLastRowShowsTheLastItem() {
        Activity activity = App.start();
        List<ImgModel> seven = items(7);

        CollectionAdapter collections = new CollectionAdapter(seven, activity);
        // Collections get an ad after every three items. Items fill 0 to 2, an ad takes 3, items
        // fill 4 to 6, an ad takes 7, and the seventh item lands at 8, so 7 items make 9 rows.
        assertEquals(List.of(3, 7), adRows(collections));
        assertEquals(9, collections.getItemCount());
        assertEquals("item6", ((TextView) bind(activity, collections, 8).findViewById(R.id.clttitle)).getText().toString());

        WallpaperAdapter wallpapers = new WallpaperAdapter(seven, activity);
        // Wallpapers and favourites put an ad after every two items: ads at 2, 5 and 8, and the
        // seventh item at 9, so 10 rows.
        assertEquals(List.of(2, 5, 8), adRows(wallpapers));
        assertEquals(10, wallpapers.getItemCount());
        bind(activity, wallpapers, 9).findViewById(R.id.imgwall2).performClick();
        // Tapping the second image of the last row must publish that item's second image in the
        // static img field.
        assertEquals(seven.get(6).getImage2(), WallpaperAdapter.img);

        FavAdapter favorites = new FavAdapter(seven, activity);
        assertEquals(List.of(2, 5, 8), adRows(favorites));
        assertEquals(10, favorites.getItemCount());
        bind(activity, favorites, 9).findViewById(R.id.imgFav).performClick();
        assertEquals(seven.get(6).getImage(), FavAdapter.img);
    }

    @Test
    public void aReusedRowShowsTheHeartOfItsNewImage() {
        Activity activity = App.start();
        List<ImgModel> two = items(2);
        new SqlLitedb(activity).insertinto(activity, two.get(0).getImage());
        WallpaperAdapter wallpapers = new WallpaperAdapter(two, activity);
        // One item holder is created and then bound twice, as when RecyclerView recycles a row for
        // another position.
        RecyclerView.ViewHolder holder = wallpapers.createViewHolder(new FrameLayout(activity), 0);
        ImageView heart = holder.itemView.findViewById(R.id.addnewfav);

        wallpapers.bindViewHolder(holder, 0);
        // Item 0's first image is stored, so the heart shows the stored drawable.
        assertEquals(App.colour(R.drawable.ic_addtofavorite), App.colour(heart));
        wallpapers.bindViewHolder(holder, 1);
        // Rebound to item 1, which is not stored, the same view must switch to the plain heart
        // rather than keep item 0's state.
        assertEquals(App.colour(R.drawable.ic_heart1), App.colour(heart));
    }
}
