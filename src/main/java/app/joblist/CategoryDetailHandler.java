package app.joblist;

/**
 * Click handler of the functional-area card of the job list. The binding calls onClick for a tap
 * on the card; the screen opens the area's description.
 */
public interface CategoryDetailHandler {

    /**
     * Opens the description of the functional area shown.
     */
    void openCategoryDescription();

    /**
     * A tap on the card opens the description.
     */
    default void onClick() {
        openCategoryDescription();
    }
}
