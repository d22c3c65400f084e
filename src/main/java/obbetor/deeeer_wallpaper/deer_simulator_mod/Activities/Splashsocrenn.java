/*
 * Reads the collections JSON asset into the shared static list, then hands off to the collections
 * screen. On request it also builds wallpaper rows for a RecyclerView from the same asset. Both
 * paths go through readCollections, which re-reads and re-parses the asset on each call. Both turn
 * a read or parse failure into an IllegalStateException, so bad data stops the app rather than
 * showing a partial list.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H1.CollectionListAct;
import obbetor.deeeer_wallpaper.deer_simulator_mod.ImgModel;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.WallpaperAdapter;

/**
 * Launcher. Fills list with the collections in assets/collections.json, each a name and a cover
 * image, and opens the collections screen.
 */
public class Splashsocrenn extends AppCompatActivity {
    /**
     * Static so the screen started below can still read it after this activity finishes; each
     * entry holds a name and a cover, with a null second image.
     */
    public static List<ImgModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first because the static list survives a relaunch in the same process; without
        // this each start would append the collections again.
        list.clear();
        try {
            JSONArray collections = readCollections(this);
            for (int i = 0; i < collections.length(); i++) {
                JSONObject collection = collections.getJSONObject(i);
                // getString throws JSONException when "name" or "cover" is absent, and the catch
                // below turns that into a crash.
                list.add(new ImgModel(collection.getString("name"), collection.getString("cover"), null));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("collections.json", e);
        }
        startActivity(new Intent(this, CollectionListAct.class));
        // Finished so Back from the collections screen does not return here.
        finish();
    }

    /**
     * Gives recyclerView a WallpaperAdapter over the wallpapers of the collection called name, or
     * of every collection when name is null, two to a row.
     */
    public static void loadWallpapers(String name, Activity activity, RecyclerView recyclerView) {
        List<String> wallpapers = new ArrayList<>();
        try {
            JSONArray collections = readCollections(activity);
            for (int i = 0; i < collections.length(); i++) {
                JSONObject collection = collections.getJSONObject(i);
                if (name == null || name.equals(collection.getString("name"))) {
                    JSONArray images = collection.getJSONArray("wallpapers");
                    for (int j = 0; j < images.length(); j++) {
                        wallpapers.add(images.getString(j));
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("collections.json", e);
        }
        List<ImgModel> rows = new ArrayList<>();
        // Pairs consecutive wallpapers. With five, the rows get indexes 0 and 1, then 2 and 3, and
        // the fifth has no partner and gets no row. With none, the adapter gets an empty list.
        for (int i = 0; i + 1 < wallpapers.size(); i += 2) {
            rows.add(new ImgModel(null, wallpapers.get(i), wallpapers.get(i + 1)));
        }
        recyclerView.setAdapter(new WallpaperAdapter(rows, activity));
    }

    private static JSONArray readCollections(Context context) throws JSONException {
        try (InputStream in = context.getAssets().open("collections.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("collections.json", e);
        }
    }
}
