package obbetor.deeeer_wallpaper.deer_simulator_mod;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.CollectionAdapter;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.FavAdapter;
import obbetor.deeeer_wallpaper.deer_simulator_mod.tools.WallpaperAdapter;

/** Test helper: starts the app as Android does and follows the screens it opens. */
final class App {
    static final String ASSETS = "file:///android_asset/";

    private App() {
    }

    /** Starts the launcher activity the manifest names and returns the screen it opens. */
    static Activity start() {
        // The app's statics outlive one test in Robolectric's sandbox: begin as a fresh process.
        CollectionAdapter.name = null;
        WallpaperAdapter.img = null;
        FavAdapter.img = null;
        // Android creates the declared providers when the app starts; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return next();
    }

    /** Opens the screen the app last asked to start. */
    static Activity next() {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of one row of a list, scrolled into sight. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The colour at the centre of what the view shows, once it shows something. */
    static int colour(ImageView view) {
        waitFor("an image in the view", () -> view.getDrawable() != null);
        return centre(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    /** The colour of a drawable resource. */
    static int colour(int drawable) {
        return centre(((BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(drawable)).getBitmap());
    }

    /** The colour of a placeholder image the data names. */
    static int colour(String url) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(ASSETS.length()))) {
            return centre(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on until the condition holds, while Glide and Picasso load. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Picasso's dispatcher batches its results on a delay of the looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for " + what);
    }
}
