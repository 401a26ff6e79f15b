package app.rx2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import df.a_2;
import le.f_2;
import oe.b_2;

/**
 * Runs scheduled work on the thread of the given Handler.
 */
final class HandlerScheduler extends f_2
{
    private final Handler handler;

    HandlerScheduler(Handler handler)
    {
        this.handler = handler;
    }

    @Override public c_2 a()
    {
        return new HandlerWorker(handler);
    }

    @Override public b_2 c(Runnable run, long delay, TimeUnit unit)
    {
        if (run == null)
        {
            throw new NullPointerException("run == null");
        }
        if (unit == null)
        {
            throw new NullPointerException("unit == null");
        }

        run = a_2.o(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // Delays are truncated to whole milliseconds, so a 500-microsecond delay becomes 0 ms.
        handler.postDelayed(scheduled, unit.toMillis(delay));
        return scheduled;
    }

    private static final class HandlerWorker extends c_2
    {
        private final Handler handler;

        private volatile boolean disposed;

        HandlerWorker(Handler handler)
        {
            this.handler = handler;
        }

        @Override public b_2 c(Runnable run, long delay, TimeUnit unit)
        {
            if (run == null)
            {
                throw new NullPointerException("run == null");
            }
            if (unit == null)
            {
                throw new NullPointerException("unit == null");
            }

            // A disposed worker accepts no new work.
            if (disposed)
            {
                return oe.c_2.a();
            }

            run = a_2.o(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            // Tagging the message with the worker lets e() remove every pending message of this
            // worker with one removeCallbacksAndMessages(this) call.
            message.obj = this;
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // This second check covers a dispose that lands between the first check and the send.
            if (disposed)
            {
                handler.removeCallbacks(scheduled);
                return oe.c_2.a();
            }

            return scheduled;
        }

        @Override public void e()
        {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }
    }

    private static final class ScheduledRunnable implements Runnable, b_2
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
         * Only a run that is still pending is removed. A run already in progress continues.
         */
        @Override public void e()
        {
            disposed = true;
            handler.removeCallbacks(this);
        }

        @Override public void run()
        {
            try
            {
                // Throwables from the task are caught here and passed on rather than thrown from
                // run().
                runnable.run();
            } catch (Throwable t)
            {
                a_2.m(t);
            }
        }
    }
}
