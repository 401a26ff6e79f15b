/*
 * Parcelable category record with functional area, name, count, detail and image URL, all strings.
 * The Parcel constructor reads the five strings in the exact order writeToParcel writes them, so
 * both must change together. The image URL setter rewrites certain upper-case host prefixes before
 * storing, and the count getter trims whitespace.
 */
package com.vallelia.jiocandidate.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryModel implements Parcelable {

    private String functionalArea;
    private String categoryName;
    private String categoryCount;
    private String categoryDetail;
    /**
     * Defaults to an empty string rather than null, unlike the other fields, until
     * setCategoryImageURL runs.
     */
    private String categoryImageURL = "";


    public CategoryModel(String functionalArea, String categoryName, String categoryCount) {
        this.functionalArea = functionalArea;
        this.categoryName = categoryName;
        this.categoryCount = categoryCount;
    }

    public CategoryModel(String categoryName) {
        this.categoryName = categoryName;
    }

    protected CategoryModel(Parcel in) {
        functionalArea = in.readString();
        categoryName = in.readString();
        categoryCount = in.readString();
        categoryDetail = in.readString();
        categoryImageURL = in.readString();
    }

    public CategoryModel() {

    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };

    /**
     * Trims on every read, so " 12 " comes back as "12"; throws NullPointerException if no count
     * was set, as after the one-argument or no-argument constructor.
     */
    public String getCategoryCount() {
        return categoryCount.trim();
    }


    public String getFunctionalArea() {
        return functionalArea;
    }



    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryCount(String categoryCount) {
        this.categoryCount = categoryCount;
    }

    public void setFunctionalArea(String functionalArea) {
        this.functionalArea = functionalArea;
    }

    public String getCategoryDetail() {
        return categoryDetail;
    }

    public void setCategoryDetail(String categoryDetail) {
        this.categoryDetail = categoryDetail;
    }

    public String getCategoryImageURL() {
        return categoryImageURL;
    }

    /**
     * Requires a non-null argument, since contains is called on it. Replaces the upper-case dev or
     * QA host written with port 80 by its lower-case form without the port; matching is
     * case-sensitive, so any other spelling is stored unchanged.
     */
    public void setCategoryImageURL(String categoryImageURL) {
        String localRepresentation = categoryImageURL;
        if (localRepresentation.contains("HTTP://DEV.IMAGES.EXAMPLE:80")) {
            localRepresentation = localRepresentation.replace("HTTP://DEV.IMAGES.EXAMPLE:80", "http://dev.images.example");
        }
        if (localRepresentation.contains("HTTP://QA.IMAGES.EXAMPLE:80")) {
            localRepresentation = localRepresentation.replace("HTTP://QA.IMAGES.EXAMPLE:80", "http://qa.images.example");
        }

        this.categoryImageURL = localRepresentation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(functionalArea);
        dest.writeString(categoryName);
        dest.writeString(categoryCount);
        dest.writeString(categoryDetail);
        dest.writeString(categoryImageURL);
    }
}
