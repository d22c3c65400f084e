/*
 * Shows wallpapers in a RecyclerView where each item row holds two images and every third row is a
 * native ad slot. getItemViewType marks positions 2, 5, 8 and so on as ads, getItemCount adds
 * those rows, and onBindViewHolder maps each item row to its list index. Each image in a row has
 * its own heart icon, which shows whether that image string is stored in SqlLitedb and toggles it
 * on tap. Tapping an image runs AdsClassRes.loadads6, and its callback puts that image string in
 * the static field img before starting imageActPage.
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

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity contex;
    int pos;
    /**
     * Set to the tapped image string just before imageActPage starts. FavAdapter writes it too, so
     * it holds whichever image was tapped last in either adapter.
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

    public WallpaperAdapter(List<ImgModel> list, Activity contex) {
        this.list = list;
        this.contex = contex;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(contex);
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_VIEW) {
            View view = inflater.inflate(R.layout.image_item, parent, false);
            v=1;
            viewHolder = new WallpaperAdapter.MainViewHolder(view);
        }
        else if (viewType == AD_VIEW) {
            View view = inflater.inflate(R.layout.layout_ad, parent,false);
            v=2;
           
            viewHolder = new WallpaperAdapter.AdViewHolder(view, contex);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_VIEW) {
            // Subtracts the ads before this row: position 7 has 7/3 = 2 ads before it, so it shows
            // list item 5.
            pos = position - position / ITEM_FEED_COUNT;
           
            ((WallpaperAdapter.MainViewHolder)holder).bindData(list.get(pos));
        }

        else  if(holder.getItemViewType()==AD_VIEW){
            ((WallpaperAdapter.AdViewHolder)holder).bindAdData();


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
        // Adds one ad row per two items, rounded down, as an ad follows every two items. 7 items give
        // 10 rows.
        return list.size() > 0 ? list.size() + list.size() / (ITEM_FEED_COUNT - 1) : list.size();
    }

    /**
     * One list item fills both halves of the row: imageView and addnewfav use getImage, and
     * imageView2 and addnewfav1 use getImage2.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView addnewfav;
        ImageView imageView2;
        ImageView addnewfav1;

        public MainViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgwall);
            imageView2 = view.findViewById(R.id.imgwall2);
            addnewfav = view.findViewById(R.id.addnewfav);
            addnewfav1 = view.findViewById(R.id.addnewfav1);


        }

        private void bindData(final ImgModel item) {
            Picasso.get().load(item.getImage()).into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {

                }
            });
            // The second image loads the same way from getImage2, separately from the first.
            Picasso.get().load(item.getImage2()).into(imageView2, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {

                }
            });
            // The heart listeners below both capture this same helper, and each of its calls opens
            // and closes the database on its own.
            final SqlLitedb db = new SqlLitedb(contex);
            try {
                // The icon is ic_addtofavorite when the image is already stored and ic_heart1 when
                // not, so a reused row drops the icon of its last image.
                if (db.contains(item.getImage())) {
                    addnewfav.setImageResource(R.drawable.ic_addtofavorite);
                } else {
                    addnewfav.setImageResource(R.drawable.ic_heart1);
                }
            }catch (Exception e){
                Log.d("sqlfav",e.getMessage());
            }
            // The second image has its own try, so a failed query for the first image does not
            // skip the second icon.
            try {
                if (db.contains(item.getImage2())) {
                    addnewfav1.setImageResource(R.drawable.ic_addtofavorite);
                } else {
                    addnewfav1.setImageResource(R.drawable.ic_heart1);
                }
            }catch (Exception e){
                Log.d("sqlfav",e.getMessage());
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AdsClassRes.loadads6(contex, new AdsClassRes.inter() {
                        @Override
                        public void onfinished() {
                            Intent intent = new Intent(contex, imageActPage.class);
                            // img is set inside the callback, just before startActivity, so it
                            // holds this image at the moment the page starts.
                            img = item.getImage();
                            contex.startActivity(intent);
                        }
                    });

                }
            });
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdsClassRes.loadads6(contex, new AdsClassRes.inter() {
                        @Override
                        public void onfinished() {
                            Intent intent = new Intent(contex, imageActPage.class);
                            img = item.getImage2();
                            contex.startActivity(intent);
                        }
                    });

                }
            });
            // Each tap queries the database instead of reading the icon, then sets the icon to
            // match the change. For example, an image that is not stored is inserted and its icon
            // becomes ic_addtofavorite.
            addnewfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!db.contains(item.getImage())){
                        db.insertinto(contex,item.getImage());
                        addnewfav.setImageResource(R.drawable.ic_addtofavorite);
                    }else{
                        db.removefrom(contex,item.getImage());
                        addnewfav.setImageResource(R.drawable.ic_heart1);
                    }

                }
            });
            // The same toggle for the second image, keyed by getImage2.
            addnewfav1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!db.contains(item.getImage2())){
                        db.insertinto(contex,item.getImage2());
                        addnewfav1.setImageResource(R.drawable.ic_addtofavorite);
                    }else{
                        db.removefrom(contex,item.getImage2());
                        addnewfav1.setImageResource(R.drawable.ic_heart1);
                    }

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
         * Any exception from LoadNative6 is printed and dropped, so the ad row stays in place and
         * binding carries on.
         */
        private void bindAdData() {
            try {
                AdsClassRes.LoadNative6(activity);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }


}
