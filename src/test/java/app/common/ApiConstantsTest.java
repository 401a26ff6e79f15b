/*
 * Checks the OData query strings that ApiConstants builds for job search and job count. The tests
 * cover which filters are added, how values are quoted and percent-encoded, and the fixed expand
 * list that ends each URL.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiConstantsTest {

    @Test
    public void jobUrlAddsOnlyTheFiltersGivenAndQuotesValues() {
        // The blank " " and null arguments add no filter. The apostrophe in the free text is
        // doubled to '' inside the quotes, # becomes %23 and spaces become %20.
        assertEquals("JobSearchSet?$filter=Flag%20eq%20'J'%20and%20FunctionalArea%20eq%20'IT'%20and%20alias%20eq%20'J'"
                        + "%20and%20UserId%20eq%20'u1'%20and%20IFreetext%20eq%20'O''Brien%20%23dev'"
                        + "&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea",
                ApiConstants.buildJobUrl("J", "u1", "IT", " ", null, "O'Brien #dev"));
    }

    @Test
    public void jobCountUrlAsksForACountWithoutAnArea() {
        // The empty area adds no FunctionalArea filter, and the count variant adds count eq 'X'.
        // The date is written as a datetime literal.
        assertEquals("JobSearchSet?$filter=Flag%20eq%20'J'%20and%20alias%20eq%20'J'%20and%20UserId%20eq%20'u1'"
                        + "%20and%20count%20eq%20'X'%20and%20Location%20eq%20'Pune'%20and%20FromDate%20eq%20datetime'2020-01-01T00:00:00'"
                        + "&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea",
                ApiConstants.buildJobCountUrl("J", "u1", "", "Pune", "2020-01-01T00:00:00", ""));
    }

    @Test
    public void ampersandPlusAndPercentInAValueStayInTheFilter() {
        // & becomes %26, + becomes %2B and % becomes %25, so the value can neither split the query
        // nor be read as an escape.
        assertEquals("JobSearchSet?$filter=Flag%20eq%20'J'%20and%20alias%20eq%20'J'%20and%20UserId%20eq%20'u1'"
                        + "%20and%20count%20eq%20'X'%20and%20IFreetext%20eq%20'R%26D%20C%2B%2B%2050%25'"
                        + "&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea",
                ApiConstants.buildJobCountUrl("J", "u1", "", "", "", "R&D C++ 50%"));
    }
}
