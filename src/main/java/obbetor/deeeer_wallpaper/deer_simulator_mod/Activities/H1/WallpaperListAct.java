/*
 * Shows the wallpapers for the collection named by the static CollectionAdapter.name, handing the
 * RecyclerView to Splashsocrenn.loadWallpapers to fill. The coll and Fav buttons open
 * CollectionListAct and FavoriteListAct. Each goes through the onfinished callback of
 * AdsClassRes.loadads6, not the loadads5 used by the other two list screens.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.Splashsocrenn;
import obbetor.deeeer_wallpaper.deer_simulator_mod.AdsClasses.G1.AdsClassRes;
import obbetor.deeeer_wallpaper.deer_simulator_mod.R;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.CollectionAdapter;

public class WallpaperListAct extends AppCompatActivity {
    LinearLayout wall,Fav,Coll;
    RecyclerView ImageRecycle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        wall=findViewById(R.id.wall);
        Coll=findViewById(R.id.coll);
        Fav=findViewById(R.id.Fav);

        // The new screen starts only when loadads6 runs this callback. A click that never reaches
        // onfinished leaves the user on this screen.
        Coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClassRes.loadads6(WallpaperListAct.this, new AdsClassRes.inter() {
                    @Override
                    public void onfinished() {
                        startActivity(new Intent(getApplicationContext(),CollectionListAct.class));
                    }
                });

            }
        });
        Fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClassRes.loadads6(WallpaperListAct.this, new AdsClassRes.inter() {
                    @Override
                    public void onfinished() {
                        startActivity(new Intent(getApplicationContext(),FavoriteListAct.class));
                    }
                });

            }
        });
        ImageRecycle=findViewById(R.id.rw);
       // This class never sets an adapter itself. loadWallpapers receives the RecyclerView and
       // CollectionAdapter.name, and the layout manager is attached after that call.
       Splashsocrenn.loadWallpapers(CollectionAdapter.name,this,ImageRecycle);




        // setHasFixedSize tells RecyclerView that changes to the adapter's content do not alter
        // the view's own size, so it can skip a full relayout on such changes.
        ImageRecycle.setHasFixedSize(true);
        // A span count of 1 makes the grid a single vertical column.
        ImageRecycle.setLayoutManager(new GridLayoutManager(this,1));
    }
}
