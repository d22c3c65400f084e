/*
 * Stand-in for the app's ad network class, which is not rebuilt here: it shows no ad and loads
 * nothing. Each ad step hands straight on to its callback, as after an ad is closed.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod.AdsClasses.G1;

import android.app.Activity;

public class AdsClassRes {

    /** Called when an ad step is over and the app may go on. */
    public interface inter {
        void onfinished();
    }

    public static void loadads1(Activity activity, inter callback) {
        callback.onfinished();
    }

    public static void loadads5(Activity activity, inter callback) {
        callback.onfinished();
    }

    public static void loadads6(Activity activity, inter callback) {
        callback.onfinished();
    }

    public static void LoadNative4(Activity activity) {
    }

    public static void LoadNative5(Activity activity) {
    }

    public static void LoadNative6(Activity activity) {
    }
}
