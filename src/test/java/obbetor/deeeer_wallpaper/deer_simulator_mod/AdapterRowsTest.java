package obbetor.deeeer_wallpaper.deer_simulator_mod;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.CollectionAdapter;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.FavAdapter;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.WallpaperAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {

    static List<ImgMdx> items(int count) {
        List<ImgMdx> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new ImgMdx("item" + i, App.ASSETS + "images/snow_" + (i + 1) + ".png", App.ASSETS + "images/forest_" + (i + 1) + ".png"));
        }
        return items;
    }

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
    public void adsTakeTheirRowsAndARowBelowAnAdShowsTheNextItem() {
        Activity activity = App.start();
        List<ImgMdx> five = items(5);
        List<ImgMdx> four = items(4);

        CollectionAdapter collections = new CollectionAdapter(five, activity);
        assertEquals(List.of(3), adRows(collections));
        assertEquals(6, collections.getItemCount());
        assertEquals("item3", ((TextView) bind(activity, collections, 4).findViewById(R.id.clttitle)).getText().toString());

        WallpaperAdapter wallpapers = new WallpaperAdapter(four, activity);
        assertEquals(List.of(2), adRows(wallpapers));
        bind(activity, wallpapers, 3).findViewById(R.id.imgwall2).performClick();
        assertEquals(four.get(2).getImage2(), WallpaperAdapter.img);

        FavAdapter favorites = new FavAdapter(four, activity);
        assertEquals(List.of(2), adRows(favorites));
        bind(activity, favorites, 4).findViewById(R.id.imgFav).performClick();
        assertEquals(four.get(3).getImage(), FavAdapter.img);
    }
}
