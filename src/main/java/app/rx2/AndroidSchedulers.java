package app.rx2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import le.f_2;
import me.a_2;

public abstract class AndroidSchedulers
{
    /**
     * MainSchedulerHolder delays building the main-looper scheduler until the callable first runs.
     * After that, one instance serves the whole process.
     */
    private static final f_2 mainThreadScheduler = a_2.d(new Callable<f_2>()
    {
        @Override public f_2 call() throws Exception
        {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static f_2 mainThread()
    {
        return a_2.e(mainThreadScheduler);
    }

    private static abstract class MainSchedulerHolder
    {
        static final f_2 scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
