/*
 * Base banner that reports a null title unless a subclass overrides it.
 */
package app.banner;

public abstract class BannerBase implements BannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
