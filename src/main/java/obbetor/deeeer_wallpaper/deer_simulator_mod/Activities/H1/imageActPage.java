/*
 * Displays the image whose address is held in the static WallpaperAdapter.img and offers three
 * actions on it: set it as the device wallpaper, save it as a JPEG in Downloads, or toggle it in
 * the SqlLitedb favorites. Each action runs inside the onfinished callback of
 * AdsClassRes.loadads1. setAsWallpaper and downloadingImage both fetch a Bitmap with Glide behind
 * an uncancelable progress dialog. saveImage, which is reached from downloadingImage, writes the
 * file and dismisses that dialog. A review request starts in onCreate, and its result is used only
 * after a wallpaper is set.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.UUID;

import obbetor.deeeer_wallpaper.deer_simulator_mod.AdsClasses.G1.AdsClassRes;
import obbetor.deeeer_wallpaper.deer_simulator_mod.R;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.FavAdapter;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.SqlLitedb;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.WallpaperAdapter;

public class imageActPage extends AppCompatActivity {
    LinearLayout setas,saveimg,addtofavImg;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);



        // Requested early so reviewInfo is likely ready by the time a wallpaper is set. While it
        // is still null, startReviewFlow only shows "Rating failed".
        getReviewInfo();

        ImageView imageView=findViewById(R.id.imgshowed);
        ImageView imgFav=findViewById(R.id.heart);
        setas=findViewById(R.id.setBack);
        setas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setAsWallpaper reads WallpaperAdapter.img when this callback runs, not when the
                // button was clicked. It therefore uses whatever address that static field holds
                // at that moment.
                AdsClassRes.loadads1(imageActPage.this, new AdsClassRes.inter() {
                    @Override
                    public void onfinished() {
                        setAsWallpaper();
                    }
                });

            }
        });
        SqlLitedb sqlLitedb=new SqlLitedb(this);

        // Both listener methods return false, which lets Glide go on with its default handling and
        // place either the image or the error into imageView.
        Glide.with(this).load(WallpaperAdapter.img).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
        Picasso.get().load(FavAdapter.img).into(imageView);
        Picasso.get().load(WallpaperAdapter.img).into(imageView);


        saveimg=findViewById(R.id.wallSave);
        saveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before Q, without the permission, the click only asks for it with request code
                // 1000 and downloads nothing. Below API 23 there are no runtime requests, so no
                // prompt appears. From Q on the save goes through MediaStore and needs no permission.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(imageActPage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                       requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1000);
                    }
                }else{

                    AdsClassRes.loadads1(imageActPage.this, new AdsClassRes.inter() {
                        @Override
                        public void onfinished() {
                            downloadingImage();
                        }
                    });




                }
            }
        });
        addtofavImg=findViewById(R.id.FavImg);

        try {

            // The heart starts as the favorited drawable only when the address is already stored;
            // otherwise it keeps the image the layout gives it. Any exception from the lookup is
            // logged under the tag sqlfav, and the screen carries on.
            if(sqlLitedb.contains(WallpaperAdapter.img)){

                imgFav.setImageResource(R.drawable.ic_addtofavorite);


            }


        }catch (Exception n){

            Log.d("sqlfav", n.getMessage());
        }


        addtofavImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsClassRes.loadads1(imageActPage.this, new AdsClassRes.inter() {
                    @Override
                    public void onfinished() {


                        // The click toggles the favorite. An address not yet stored is inserted
                        // and the heart switches to ic_addtofavorite, the drawable used above for
                        // a stored address. A stored address is removed and the heart goes back to
                        // ic_heart1. Example: two clicks on a new image first add it and then
                        // remove it.
                        if(!sqlLitedb.contains(WallpaperAdapter.img)) {
                            sqlLitedb.insertinto(imageActPage.this,WallpaperAdapter.img);
                            imgFav.setImageResource(R.drawable.ic_addtofavorite);

                        }else{

                            sqlLitedb.removefrom(imageActPage.this,WallpaperAdapter.img);
                            imgFav.setImageResource(R.drawable.ic_heart1);

                        }
                    }
                });


            }
        });













    }


    /**
     * getReviewInfo fills both fields and startReviewFlow reads them. reviewInfo stays null until
     * the review request succeeds.
     */
    ReviewManager manager;
    ReviewInfo reviewInfo;
    void getReviewInfo(){


        manager= ReviewManagerFactory.create(this);
        // The request is asynchronous. Its listener runs later and either stores the ReviewInfo or
        // shows a failure toast, in which case reviewInfo stays null.
        Task<ReviewInfo> request=manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if(task.isSuccessful()){

                reviewInfo=task.getResult();
            }else{
                Toast.makeText(getApplicationContext(), "In App ReviewFlow failed to start", Toast.LENGTH_LONG).show();
            }
        });

    }

    void startReviewFlow(){

        if(reviewInfo!=null){
            Task<Void> flow=manager.launchReviewFlow(this,reviewInfo);
            // A complete listener runs on success and on failure alike. The "Rating complete"
            // toast only means the flow ended, not that a rating was given.
            flow.addOnCompleteListener(task -> {

                Toast.makeText(getApplicationContext(), "Rating complete", Toast.LENGTH_LONG).show();

            });
        }else{
            Toast.makeText(getApplicationContext(), "Rating failed", Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Called only from the set-as-wallpaper callback. Once the bitmap from WallpaperAdapter.img is
     * ready, setBitmap installs it. The success toast and the review flow follow only when
     * setBitmap does not throw.
     */
    private void setAsWallpaper() {

        ProgressDialog dialog=new ProgressDialog(this);
        dialog.show();
        // The user cannot cancel the dialog. It is dismissed after setBitmap whether that succeeds
        // or throws IOException, or when the image fails to load.
        dialog.setCancelable(false);
        dialog.setMessage("setting wallpaper");
        Glide.with(this).asBitmap().load(WallpaperAdapter.img).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                WallpaperManager wallpaperManager=WallpaperManager.getInstance(imageActPage.this);
                try {

                    wallpaperManager.setBitmap(resource);
                    Toast.makeText(imageActPage.this, "Wallpaper was set", Toast.LENGTH_SHORT).show();

                    startReviewFlow();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                dialog.dismiss();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }
    /**
     * Uses the same fetch as setAsWallpaper, but here the dialog is handed to saveImage, which
     * dismisses it after writing or on an IO exception. A failed load dismisses it here instead.
     */
    private void downloadingImage() {

        ProgressDialog dialog=new ProgressDialog(this);
        dialog.show();
        dialog.setMessage("downloading image");
        dialog.setCancelable(false);
        Glide.with(this).asBitmap().load(WallpaperAdapter.img).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveImage(resource,dialog);

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                dialog.dismiss();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }
    /**
     * Writes bm as a JPEG at quality 100 into the shared Downloads folder under a random UUID
     * name, so repeated saves of the same image create separate files.
     */
    private void saveImage(Bitmap bm, ProgressDialog dialog) {
        //Generating a file name
        String filename = UUID.randomUUID() + ".jpg";

        OutputStream fos;


        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());

        try {

            // From Q on, a MediaStore.Downloads row is inserted with the file name, the JPEG type
            // and the Downloads relative path. The bytes are then written through the stream the
            // resolver opens for that row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                try {
                    // requireNonNull makes a failed insert throw here. The inner catch hands any
                    // failure on as an IOException, so no success toast follows.
                    fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                    throw new IOException(e);
                }
            } else {

                // On the pre-Q path, mkdirs makes sure the Downloads folder exists. An existing
                // file with the same name is deleted before writing, though a UUID name makes such
                // a clash unlikely.
                myDir.mkdirs();
                File f = new File(myDir, filename);
                if (f.exists()) f.delete();

                FileOutputStream out = new FileOutputStream(f);
                // The finally block closes the stream even when compress or flush throws, and the
                // exception still reaches the catches below.
                try {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                // The media-scan broadcast lets the new file appear in media indexes. The
                // MediaStore branch needs no broadcast because the insert registers the file.
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
            }

            // Reached after either branch when no IO exception escapes. On an exception the catches
            // below dismiss the dialog instead.
            Toast.makeText(this, "Downloaded Successful", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dialog.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            dialog.dismiss();
        }



    }






}
