package obbetor.deeeer_wallpaper.deer_simulator_mod;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the wallpaper service, the host's part: keeps the bitmap the app sets. Robolectric's
 * own shadow of WallpaperManager does not load on SDK 35.
 */
@Implements(WallpaperManager.class)
public class WallpaperServiceShadow {
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        return 1;
    }
}
