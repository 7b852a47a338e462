/*
 * Banner backed by a drawable resource id; the id itself is returned as the banner's URL, boxed to
 * Integer.
 */
package app.banner;

import androidx.annotation.DrawableRes;

public class ResourceBanner extends BannerBase {

    @DrawableRes
    public int imageRes;

    public ResourceBanner(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public Integer getXBannerUrl() {
        return imageRes;
    }
}
