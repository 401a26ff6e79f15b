/*
 * Runs RxJava work on an Android Handler's thread. Direct tasks are posted straight to the
 * Handler, while each Worker sends tagged Messages so it can cancel all of them at once. Both
 * paths wrap the task in a ScheduledRunnable, which is the returned Disposable and reports task
 * exceptions to RxJavaPlugins.onError.
 */
package app.rx2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

final class HandlerScheduler extends Scheduler
{
    private final Handler handler;

    HandlerScheduler(Handler handler)
    {
        this.handler = handler;
    }

    @Override public Worker createWorker()
    {
        return new HandlerWorker(handler);
    }

    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit)
    {
        if (run == null)
        {
            throw new NullPointerException("run == null");
        }
        if (unit == null)
        {
            throw new NullPointerException("unit == null");
        }

        // The onSchedule hook may wrap or replace the task, so its result is what gets posted.
        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // Delays are converted to whole milliseconds, so 1500 microseconds becomes a 1 ms delay.
        handler.postDelayed(scheduled, unit.toMillis(delay));
        return scheduled;
    }

    private static final class HandlerWorker extends Worker
    {
        private final Handler handler;

        private volatile boolean disposed;

        HandlerWorker(Handler handler)
        {
            this.handler = handler;
        }

        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit)
        {
            if (run == null)
            {
                throw new NullPointerException("run == null");
            }
            if (unit == null)
            {
                throw new NullPointerException("unit == null");
            }

            // A disposed worker accepts nothing and hands back an already-disposed Disposable.
            if (disposed)
            {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            // Tagging the message with the worker lets dispose() remove every pending message of this
            // worker with one removeCallbacksAndMessages(this) call.
            message.obj = this;
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // dispose() may run on another thread between the first check and the send. This
            // second check removes a message that dispose's removeCallbacksAndMessages could have
            // missed.
            if (disposed)
            {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override public void dispose()
        {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override public boolean isDisposed()
        {
            return disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable
    {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable runnable)
        {
            this.handler = handler;
            this.runnable = runnable;
        }

        /**
         * Removing the callbacks cancels a pending run; a run that has already started is not
         * interrupted.
         */
        @Override public void dispose()
        {
            disposed = true;
            handler.removeCallbacks(this);
        }

        @Override public boolean isDisposed()
        {
            return disposed;
        }

        /**
         * Catching here keeps a task's exception from propagating into the Handler's message loop.
         */
        @Override public void run()
        {
            try
            {
                runnable.run();
            } catch (Throwable t)
            {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
