/*
 * Sets up image loading for the whole app when the Application is created: onCreate configures the
 * shared ImageLoader instance and then builds the one DisplayImageOptions that other code reads
 * from displayOptions.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class App extends Application {
    /**
     * Holds the shared ImageLoader.getInstance() instance, taken when the Application is constructed.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions displayOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        initDisplayOptions();
    }

    /**
     * Configures the shared ImageLoader.getInstance() instance, so it must run before any image request.
     */
    public static void initImageLoader(Context context) {
        // Three worker threads take requests in FIFO order. The disk cache is capped at 10485760
        // bytes (10 × 1024 × 1024, i.e. 10 MB) and 20 files named by MD5, and the memory cache
        // keeps only one size of each image.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .diskCacheSize(10485760)
                .diskCacheFileCount(20)
                .build()
                ;

        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().handleSlowNetwork(true);
    }

    private void initDisplayOptions() {
        // Images are cached in memory and on disk and fade in over 100 ms. RGB_565 uses 2 bytes
        // per pixel instead of 4, at the cost of the alpha channel.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
