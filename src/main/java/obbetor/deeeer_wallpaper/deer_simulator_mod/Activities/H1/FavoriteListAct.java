/*
 * Lists the favorites read from the SqlLitedb table in a one-column RecyclerView through
 * FavAdapter. The wall button opens WallpaperListAct and the coll button opens CollectionListAct,
 * each once AdsClassRes.loadads5 calls its onfinished callback. The table is read only in
 * onCreate, so favorites changed on another screen appear only when this screen is created again.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obbetor.deeeer_wallpaper.deer_simulator_mod.AdsClasses.G1.AdsClassRes;
import obbetor.deeeer_wallpaper.deer_simulator_mod.R;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.FavAdapter;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.SqlLitedb;

public class FavoriteListAct extends AppCompatActivity {
    FavAdapter favAdapter;
    LinearLayout wall,Fav,Coll;
    RecyclerView ImageRecycle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acitivity_favorite);


        // One helper instance serves both the query for the adapter and the empty check below.
        SqlLitedb sqlLitedb=new SqlLitedb(this);
        wall=findViewById(R.id.wall);
        Coll=findViewById(R.id.coll);
        Fav=findViewById(R.id.Fav);

        wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClassRes.loadads5(FavoriteListAct.this, new AdsClassRes.inter() {
                    @Override
                    public void onfinished() {
                        startActivity(new Intent(getApplicationContext(),WallpaperListAct.class));
                    }
                });

            }
        });
        Coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClassRes.loadads5(FavoriteListAct.this, new AdsClassRes.inter() {
                    @Override
                    public void onfinished() {
                        startActivity(new Intent(getApplicationContext(),CollectionListAct.class));
                    }
                });

            }
        });

        ImageRecycle=findViewById(R.id.rcfav);

        // selectfrom is queried here for the adapter and again for the empty check. The check
        // therefore looks at a fresh read, not at the list the adapter holds.
        favAdapter=new FavAdapter(sqlLitedb.selectfrom(),this);
        if(sqlLitedb.selectfrom().isEmpty()){

            // An empty result still gets an adapter below, so the toast is the only sign that
            // nothing is listed.
            Toast.makeText(this, "No item in favorite", Toast.LENGTH_SHORT).show();

        }
        ImageRecycle.setAdapter(favAdapter);
        ImageRecycle.setHasFixedSize(true);
        ImageRecycle.setLayoutManager(new GridLayoutManager(this,1));
    }
}
