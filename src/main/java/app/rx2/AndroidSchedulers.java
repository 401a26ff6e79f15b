/*
 * Supplies a main-thread RxJava Scheduler backed by a Handler on the main Looper. RxAndroidPlugins
 * hooks may replace it, both at initialization and on each mainThread() call.
 */
package app.rx2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public abstract class AndroidSchedulers
{
    private static final Scheduler mainThreadScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>()
    {
        @Override public Scheduler call() throws Exception
        {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static Scheduler mainThread()
    {
        return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
    }

    /**
     * The holder class builds the Handler scheduler only when the init Callable first reads it.
     */
    private static abstract class MainSchedulerHolder
    {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
