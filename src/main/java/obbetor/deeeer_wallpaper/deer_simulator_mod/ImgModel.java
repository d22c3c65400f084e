package obbetor.deeeer_wallpaper.deer_simulator_mod;

/**
 * The item every adapter binds: a collection is a name and a cover image, a wallpaper row is two
 * images, and a stored favourite is one image.
 */
public class ImgModel {
    private String name;
    private String image;
    private String image2;

    public ImgModel(String image) {
        this.image = image;
    }

    public ImgModel(String name, String image, String image2) {
        this.name = name;
        this.image = image;
        this.image2 = image2;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImage2() {
        return image2;
    }
}
