package mcpe.craftbox.skinsboxformcpe;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

public class App extends Application {
    /**
     * Holds the shared f_2.a() instance, taken when the Application is constructed.
     */
    public f_2 imageLoader = f_2.a();
    public d_2 displayOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        initDisplayOptions();
    }

    /**
     * Configures the shared f_2.a() instance, so it must run before any image request.
     */
    public static void initImageLoader(Context context) {
        g_2 config = new com.b.a.b.h(context)
                .b(3)
                .a(5)
                .a()
                .a(new com.b.a.a.a.b.c_2())
                .a(com.b.a.b.a.h.FIFO)
                .d(10485760)
                .c(20)
                .b()
                ;

        f_2.a().a(config);
        f_2.a().a(true);
    }

    /**
     * displayOptions stays null until onCreate has run.
     */
    private void initDisplayOptions() {
        displayOptions = new e_2()
                .a(true)
                .b(true)
                .a(new com.b.a.b.c.b_2(100))
                .a(Bitmap.Config.RGB_565)
                .a();
    }
}
