/*
 * Shows a list of collections in a RecyclerView where every fourth row is a native ad slot.
 * getItemViewType marks positions 3, 7, 11 and so on as ads, and getItemCount adds those rows.
 * onBindViewHolder maps each item row back to its list index by subtracting the ads that come
 * before it. Tapping a collection image goes through AdsClassRes.loadads5, and its onfinished
 * callback stores the collection name in the static field name before starting WallpaperListAct.
 * The list and the name are static, so every instance shares them and they outlive any one
 * adapter.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.WallpaperListAct;
import obbetor.deeeer_wallpaper.deer_simulator_mod.AdsClasses.G1.AdsClassRes;
import obbetor.deeeer_wallpaper.deer_simulator_mod.ImgModel;
import obbetor.deeeer_wallpaper.deer_simulator_mod.R;

public class CollectionAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity contex;
    /**
     * Scratch value rewritten on every item bind with the list index of the row being bound.
     */
    int pos;
    /**
     * Set to the tapped item's name just before WallpaperListAct starts, and static, so it can
     * still be read after the adapter is gone.
     */
    public static String name;
    /**
     * One row in each group of four is an ad, so each group holds three items and then one ad.
     */
    private static final int ITEM_FEED_COUNT = 4;
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    /**
     * Static, so each new adapter replaces the list that every instance of this class reads.
     */
    public static List<ImgModel> list;
    public CollectionAdapter(List<ImgModel> list, Activity contex) {
        this.list = list;
        this.contex = contex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(contex);
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_VIEW) {
            View view = inflater.inflate(R.layout.collection_item, parent, false);
            viewHolder = new CollectionAdapter.MainViewHolder(view);
        }
        else if (viewType == AD_VIEW) {
            View view = inflater.inflate(R.layout.layout_ad, parent,false);

            viewHolder = new CollectionAdapter.AdViewHolder(view, contex);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_VIEW) {
            // Subtracts the ads shown before this row: position 5 has 5/4 = 1 ad before it, so it
            // shows list item 4.
            pos = position - position / ITEM_FEED_COUNT;

            ((CollectionAdapter.MainViewHolder)holder).bindData(list.get(pos));
        }

        else  if(holder.getItemViewType()==AD_VIEW){
            ((CollectionAdapter.AdViewHolder)holder).bindAdData();


        }


    }
    /**
     * The position is shifted by one so the ad falls last in each group: position 3 gives p = 4,
     * an ad, while positions 0 to 2 are items.
     */
    public int getItemViewType(int position) {

        int p = position + 1;
        return p % ITEM_FEED_COUNT == 0 ? AD_VIEW : ITEM_VIEW;
    }
    @Override
    public int getItemCount() {
        // Adds one ad row per three items, rounded down, as an ad follows every three items. 8 items
        // give 10 rows, 3 items give 4 rows, and an empty list gives 0.
        return list.size() > 0 ? list.size() + list.size() / (ITEM_FEED_COUNT - 1) : list.size();
    }
    public class MainViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView imageView;

        public MainViewHolder(View view) {
            super(view);
            imageView=view.findViewById(R.id.imgcol);
            txt=view.findViewById(R.id.clttitle);


        }

        private void bindData(final ImgModel item) {
            txt.setText(item.getName());
            Picasso.get().load(item.getImage()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The next page opens only from the onfinished callback, and name is set there
                    // right before startActivity, so it holds this item's name when the page
                    // starts.
                    AdsClassRes.loadads5(contex, new AdsClassRes.inter() {
                        @Override
                        public void onfinished() {
                            Intent intent = new Intent(contex, WallpaperListAct.class);
                            name = item.getName();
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
         * Any exception from loading the native ad is printed and dropped, so the ad row stays in
         * place and binding carries on.
         */
        private void bindAdData() {
            try {
                AdsClassRes.LoadNative5(activity);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }
}
