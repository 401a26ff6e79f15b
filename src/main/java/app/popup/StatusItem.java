package app.popup;

/**
 * One row of an ActionPopup: an id, a title and an optional icon (0 for none).
 * A new item is not sticky, not selected, enabled, and in no popup.
 */
public class StatusItem {

    private final int id;
    private final String title;
    private final int iconRes;
    private boolean sticky;
    private boolean selected;
    private boolean enabled = true;
    private boolean added;

    public StatusItem(int id, String title) {
        this(id, title, 0);
    }

    public StatusItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * A sticky item stays in its popup when clicked.
     */
    public boolean isSticky() {
        return sticky;
    }

    /**
     * Same as isSticky.
     */
    public boolean isPinned() {
        return sticky;
    }

    /**
     * The opposite of isSticky: the popup may drop the item.
     */
    public boolean isDismissible() {
        return !sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Same as isEnabled.
     */
    public boolean isValid() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True while the item stands in an ActionPopup.
     */
    public boolean isAdded() {
        return added;
    }

    void setAdded(boolean added) {
        this.added = added;
    }
}
