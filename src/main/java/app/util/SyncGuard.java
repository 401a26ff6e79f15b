package app.util;

public abstract class SyncGuard {
    private final Object lock = new Object();

    // Returns once no other thread holds the lock.
    public void syncBarrier() {
        // The empty block also makes writes by earlier holders of lock visible to this thread.
        synchronized (this.lock) {
        }
    }
}
