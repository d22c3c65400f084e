/*
 * Shows the stored favourite images in a RecyclerView where every third row is a native ad slot.
 * getItemViewType marks positions 2, 5, 8 and so on as ads, getItemCount adds those rows, and
 * onBindViewHolder maps each item row back to its list index. Each item row loads its image with
 * Picasso and asks SqlLitedb whether the image string is stored, which picks the heart icon.
 * Tapping the image runs AdsClassRes.loadads5 before opening imageActPage. The list and the tapped
 * image string are static and shared by every instance of the adapter.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod.tools;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.imageActPage;
import obbetor.deeeer_wallpaper.deer_simulator_mod.AdsClasses.G1.AdsClassRes;
import obbetor.deeeer_wallpaper.deer_simulator_mod.ImgModel;
import obbetor.deeeer_wallpaper.deer_simulator_mod.R;

public class FavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity contex;
    int pos;
    /**
     * Holds the image string of the last tapped item, and static, so it can be read after the
     * adapter is gone.
     */
    public static String img;
    /**
     * Records the type of the last holder created: 1 after an item row, 2 after an ad row, and 0
     * before any holder is made.
     */
    public int v=0;
    /**
     * Each group has three rows, two items and then one ad.
     */
    private static final int ITEM_FEED_COUNT = 3;
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    /**
     * Static, so each new adapter replaces the list that every instance of this class reads.
     */
    public static List<ImgModel> list;
    public FavAdapter(List<ImgModel> list, Activity contex) {
        this.list = list;
        this.contex = contex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(contex);
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_VIEW) {
            View view = inflater.inflate(R.layout.fav_item, parent, false);
            v=1;
            viewHolder = new FavAdapter.MainViewHolder(view);
        }
        else if (viewType == AD_VIEW) {
            View view = inflater.inflate(R.layout.layout_ad, parent,false);
            v=2;

            viewHolder = new FavAdapter.AdViewHolder(view, contex);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_VIEW) {
            // Subtracts the ads before this row: position 4 has 4/3 = 1 ad before it, so it shows
            // list item 3, while position 1 shows item 1.
            pos = position - position / ITEM_FEED_COUNT;

            ((FavAdapter.MainViewHolder)holder).bindData(list.get(pos));
        }

        else  if(holder.getItemViewType()==AD_VIEW){
            ((FavAdapter.AdViewHolder)holder).bindAdData();


        }


    }
    /**
     * Position 2 gives p = 3, an ad, while positions 3 and 4 give 4 and 5, both items.
     */
    public int getItemViewType(int position) {

        int p = position + 1;
        return p % ITEM_FEED_COUNT == 0 ? AD_VIEW : ITEM_VIEW;
    }
    @Override
    public int getItemCount() {
        // Adds one ad row per two items, rounded down, as an ad follows every two items. 6 items
        // give 9 rows: item, item, ad, item, item, ad, item, item, ad.
        return list.size() > 0 ? list.size() + list.size() / (ITEM_FEED_COUNT - 1) : list.size();
    }
    public class MainViewHolder extends RecyclerView.ViewHolder {
        ImageView addnewFav;
        ImageView imageView;

        public MainViewHolder(View view) {
            super(view);
            imageView=view.findViewById(R.id.imgFav);
            addnewFav=view.findViewById(R.id.addnewfav3);


        }

        private void bindData(final ImgModel item) {
            // Both callback methods are empty, so the row does nothing extra when the load ends,
            // whether it succeeds or fails.
            Picasso.get().load(item.getImage()).into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {

                }
            });
            // A new helper is made on each bind, and contains opens and closes the database on
            // every call, so the row holds no connection.
            final SqlLitedb db = new SqlLitedb(contex);
            try {
                // The icon is ic_addtofavorite when a matching row is stored and ic_heart1 when
                // not, so a reused row drops the icon of its last item.
                if (db.contains(item.getImage())) {
                    addnewFav.setImageResource(R.drawable.ic_addtofavorite);
                } else {
                    addnewFav.setImageResource(R.drawable.ic_heart1);
                }
            }catch (Exception e){
                Log.d("sqlfav",e.getMessage());
            }
           imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The page opens only from the onfinished callback given to
                    // AdsClassRes.loadads5.
                    AdsClassRes.loadads5(contex, new AdsClassRes.inter() {
                        @Override
                        public void onfinished() {
                            Intent intent = new Intent(contex, imageActPage.class);
                            // These static fields hold the last tapped image and are set just
                            // before the page starts, which shows WallpaperAdapter.img.
                            img = WallpaperAdapter.img = item.getImage();
                            contex.startActivity(intent);
                        }
                    });
                }
            });

        }

    }

    public class AdViewHolder extends RecyclerView.ViewHolder{
        Activity activity;

        public AdViewHolder(View view,Activity activity) {
            super(view);
            this.activity=activity;
        }

        /**
         * Any exception from LoadNative4 is printed and dropped, so the ad row stays in place and
         * binding carries on.
         */
        private void bindAdData() {
            try {
                AdsClassRes.LoadNative4(activity);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }
}
