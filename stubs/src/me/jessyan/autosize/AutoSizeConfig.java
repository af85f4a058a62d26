// Stand-in for AndroidAutoSize (me.jessyan.autosize): holds the application, the screen metrics
// taken at start, and the units manager that the base activity reads.
package me.jessyan.autosize;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static volatile AutoSizeConfig sInstance;

    private final UnitsManager unitsManager = new UnitsManager();
    private final Application application;
    private final int screenWidth;
    private final int screenHeight;
    private final float initXdpi;
    private final boolean miui;
    private Field tmpMetricsField;

    private AutoSizeConfig(Application application) {
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        initXdpi = metrics.xdpi;
        // MIUI's Resources keep a second metrics object that must be adapted too.
        miui = "MiuiResources".equals(application.getResources().getClass().getSimpleName());
        if (miui) {
            try {
                tmpMetricsField = Resources.class.getDeclaredField("mTmpMetrics");
                tmpMetricsField.setAccessible(true);
            } catch (Exception ignored) {
                tmpMetricsField = null;
            }
        }
    }

    /** Built on first use from the running application. */
    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    try {
                        // AutoSize builds its instance without an application and receives one
                        // through init, which its content provider calls at start. This stub has
                        // no init and takes the application from ActivityThread on first use.
                        Application app = (Application) Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication").invoke(null);
                        sInstance = new AutoSizeConfig(app);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return sInstance;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public Application getApplication() {
        return application;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getInitXdpi() {
        return initXdpi;
    }

    public boolean isMiui() {
        return miui;
    }

    public Field getTmpMetricsField() {
        return tmpMetricsField;
    }
}
