/*
 * Application object that keeps a static handle to itself, the screen size read at start and a
 * list of live activities. getContext and getInstance depend on onCreate having run, since that is
 * where sInstance is set. onCreate also initialises the YYSDK view and permission libraries and
 * registers lifecycle callbacks. Those callbacks add each created activity and remove each
 * destroyed one, and exit finishes whatever the list holds at that moment.
 */
package com.velmetia.kyscreen.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Set in onCreate; null before it runs.
     */
    private static MyApp sInstance;
    /**
     * The screen's size in pixels.
     */
    public static int mWidth;
    /**
     * Read once in onCreate from the display metrics, so later rotation does not change it.
     */
    public static int mHeight;
    /**
     * Kept in creation order by the lifecycle callbacks: added on create, removed on destroy.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        YYSDK.init(this);
        YYPerUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        // The loop walks a copy, so it does not depend on removals that the destroy callback makes
        // from mActivities.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
