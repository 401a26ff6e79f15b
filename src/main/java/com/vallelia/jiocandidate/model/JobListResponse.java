/*
 * Pairs a list of CategoryModel items with a list of JobListing items and one boolean flag. Both
 * lists are null until set and are kept by reference.
 */
package com.vallelia.jiocandidate.model;

import java.util.ArrayList;

public class JobListResponse {

    private ArrayList<CategoryModel> listJobCategories;

    private ArrayList<JobListing> listJobs;

    /**
     * The flag defaults to false. Its accessors follow the boolean bean pattern:
     * isFunctionalAreaEmpty reads it and setFunctionalAreaEmpty writes it.
     */
    private boolean isFunctionalAreaEmpty;

    public ArrayList<CategoryModel> getListJobCategories() {
        return listJobCategories;
    }

    public ArrayList<JobListing> getListJobs() {
        return listJobs;
    }

    public boolean isFunctionalAreaEmpty() {
        return isFunctionalAreaEmpty;
    }

    public void setFunctionalAreaEmpty(boolean functionalAreaEmpty) {
        isFunctionalAreaEmpty = functionalAreaEmpty;
    }

    public void setListJobCategories(ArrayList<CategoryModel> listJobCategories) {
        this.listJobCategories = listJobCategories;
    }

    public void setListJobs(ArrayList<JobListing> listJobs) {
        this.listJobs = listJobs;
    }
}
