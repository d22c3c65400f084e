package obbetor.deeeer_wallpaper.deer_simulator_mod.Activities.H2;

/**
 * Holds the flag CollectionListAct reads: a nonzero share hides its banner for one creation.
 */
public class ActivMthree {
    public static int share = 0;
}
