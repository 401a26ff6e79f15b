/*
 * Actions the job detail fragment exposes: showing the category description and proceeding with
 * the job.
 */
package app.job;

public interface JobDetailCallbacks {
    void openCategoryDescription();
    void onProceed();
}
