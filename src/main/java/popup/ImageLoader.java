package popup;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

public interface ImageLoader {
    /**
     * How to load image.
     *
     * @param position  Position of the image.
     * @param url       Image source.
     * @param imageView Target ImageView.
     */
    void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView);

   /**
    * Takes the same untyped source object as loadImage and resolves it to a file through the given
    * context.
    */
   File getCacheFile(@NonNull Context context, @NonNull Object url);
}
