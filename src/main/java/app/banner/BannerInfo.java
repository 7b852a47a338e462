/*
 * Contract for a banner item: a title string and a URL object.
 */
package app.banner;

public interface BannerInfo {

    public String getXBannerTitle();

    public Object getXBannerUrl();

}
