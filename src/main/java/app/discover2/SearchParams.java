/*
 * Mutable holder for one saved search, filled through setters with a display label, code text,
 * page, count, timestamp and active flag.
 */
package app.discover2;

public class SearchParams {
    private String label;
    private String code;

    /**
     * New instances start at page 0, count 0 and active; label and code stay null and timestamp 0
     * until set.
     */
    private int page = 0;
    private int count = 0;
    private long timestamp;
    private boolean isActive = true;


    public int getPage() {
        return page;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
