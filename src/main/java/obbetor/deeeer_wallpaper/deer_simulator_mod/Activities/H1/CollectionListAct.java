/*
 * Shows the shared Splashsocrenn.list in a one-column RecyclerView through CollectionAdapter, and
 * wires two bottom buttons that open WallpaperListAct or FavoriteListAct. Each button passes its
 * startActivity call as the onfinished callback of AdsClassRes.loadads5, so the new screen opens
 * only when that callback runs. The static ActivMthree.share flag, which is set elsewhere, decides
 * once per creation whether the ban2 view shows.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H2.ActivMthree;
import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.Splashsocrenn;
import obbetor.deeeer_wallpaper.deer_simulator_mod.AdsClasses.G1.AdsClassRes;
import obbetor.deeeer_wallpaper.deer_simulator_mod.R;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.CollectionAdapter;

public class CollectionListAct extends AppCompatActivity {
    CollectionAdapter collectionAdapter;
    LinearLayout wall,Fav,Coll;
    RecyclerView ImageRecycle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);
        ImageRecycle=findViewById(R.id.rc);
        wall=findViewById(R.id.wall);
        Coll=findViewById(R.id.coll);
        Fav=findViewById(R.id.Fav);

        // A nonzero share hides ban2 for this one creation and is reset to 0. The next time this
        // screen is created, ban2 is visible again unless share has been set in between.
        if(ActivMthree.share==0){
            findViewById(R.id.ban2).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.ban2).setVisibility(View.GONE);
            ActivMthree.share=0;
        }


        wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClassRes.loadads5(CollectionListAct.this, new AdsClassRes.inter() {
                    @Override
                    public void onfinished() {
                        startActivity(new Intent(getApplicationContext(),WallpaperListAct.class));
                    }
                });

            }
        });
        Fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClassRes.loadads5(CollectionListAct.this, new AdsClassRes.inter() {
                    @Override
                    public void onfinished() {
                        startActivity(new Intent(getApplicationContext(),FavoriteListAct.class));
                    }
                });

            }
        });

        // The adapter takes the static list as it stands at the moment this screen is created.
        collectionAdapter=new CollectionAdapter(Splashsocrenn.list,this);
        ImageRecycle.setAdapter(collectionAdapter);
        ImageRecycle.setHasFixedSize(true);
        // A span count of 1 gives a single column, so the grid behaves as a vertical list.
        ImageRecycle.setLayoutManager(new GridLayoutManager(this,1));


    }
}
