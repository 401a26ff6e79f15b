/*
 * Holds a list of tests plus a flag for whether any test is active, with message and type strings.
 * TestItem describes one test by enabled, description, started, ended and ID, all stored as
 * strings without parsing. listTests is null until set, so callers must check it before iterating.
 */
package com.vallelia.jiocandidate.model;

import java.util.ArrayList;

public class TestListResponse {
    /**
     * The getter is isAnyActiveTest and the setter setAnyActiveTest; the flag defaults to false.
     */
    private boolean isAnyActiveTest;
    private ArrayList<TestItem> listTests;
    private String message;
    private String type;

    public ArrayList<TestItem> getListTests() {
        return listTests;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public boolean isAnyActiveTest() {
        return isAnyActiveTest;
    }

    public void setAnyActiveTest(boolean anyActiveTest) {
        isAnyActiveTest = anyActiveTest;
    }

    public void setListTests(ArrayList<TestItem> listTests) {
        this.listTests = listTests;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * TestItem is a non-static inner class, so each instance is tied to an enclosing
     * TestListResponse and outside code must create it as response.new TestItem().
     */
    public class TestItem {
        private String enabled;
        private String testDescription;
        private String testEnded;
        private String testID;
        private String testStarted;

        public String getEnabled() {
            return enabled;
        }

        public String getTestDescription() {
            return testDescription;
        }

        public String getTestEnded() {
            return testEnded;
        }

        public String getTestID() {
            return testID;
        }

        public String getTestStarted() {
            return testStarted;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setTestDescription(String testDescription) {
            this.testDescription = testDescription;
        }

        public void setTestEnded(String testEnded) {
            this.testEnded = testEnded;
        }

        public void setTestID(String testID) {
            this.testID = testID;
        }

        public void setTestStarted(String testStarted) {
            this.testStarted = testStarted;
        }
    }
}
