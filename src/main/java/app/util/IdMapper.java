/*
 * Gives each distinct int key a small id drawn from a counter that every instance shares under one
 * static lock, and returns the stored id on repeat calls: keys 42, 7, 42 get 0, 1, 0.
 */
package app.util;

import android.util.SparseIntArray;

public final class IdMapper {
    private static final Object lock = new Object();
    // Shared across all instances, so ids are unique process-wide.
    private static int nextId = 0;
    private final SparseIntArray forwardMap = new SparseIntArray();
    private final SparseIntArray reverseMap = new SparseIntArray();

    public final int getId(int maskedId) {
        synchronized (lock) {
            int mappedId = this.forwardMap.get(maskedId, -1);
            if (mappedId != -1) {
                return mappedId;
            }
            int newId = nextId;
            nextId = newId + 1;
            this.forwardMap.append(maskedId, newId);
            this.reverseMap.append(newId, maskedId);
            return newId;
        }
    }
}
