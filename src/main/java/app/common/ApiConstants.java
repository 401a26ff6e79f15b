/*
 * Holds shared app-wide values and builds OData-style JobSearchSet query paths. Both builders join
 * equality clauses with "and" and add optional clauses only for non-blank inputs. They escape
 * quotes through quoteLiteral, then percent-encode in two passes: filter-only characters before
 * the filter is wrapped in the path, spaces and '#' after. The public static fields are mutable
 * and shared by every caller.
 */
package app.common;

public abstract class ApiConstants {
    public static String appId = "EREC_MOBAPP";
    public static String userType = "HOTUSER";
    public static String defaultText = "";
    public static boolean flagSet ;
    /**
     * The Discover category last chosen in the Discover menu: "G" or "J"; null before any choice.
     */
    public static String selectedCategory;

    /**
     * Example: with loc "Pune" and the other optional values blank, the filter ends "...UserId eq
     * 'u1' and Location eq 'Pune'". A null required argument is formatted as the text null inside
     * the quotes.
     */
    public static String buildJobUrl(String flag, String userId, String funArea, String loc, String datetimeFrom, String freeText) {
        String query =  "Flag eq 'J' and " + String.format("FunctionalArea eq '%s'",quoteLiteral(funArea) ) + " and " + String.format("alias eq '%s'",quoteLiteral(flag))
                + " and " + String.format("UserId eq '%s'",quoteLiteral(userId));
        if (!FileUtils.isBlank(loc))
            query += " and " + String.format("Location eq '%s'",quoteLiteral(loc) );
        if (!FileUtils.isBlank(datetimeFrom))
            query += " and " + String.format("FromDate eq datetime'%s'",quoteLiteral(datetimeFrom) );
        if (!FileUtils.isBlank(freeText))
            query += " and " + String.format("IFreetext eq '%s'",quoteLiteral(freeText) );
        // '%' is replaced first so that the "%26" and "%2B" produced next are not encoded again.
        // This pass runs before wrapping, so the '&' joining $filter and $expand stays raw.
        query = query.replace("%", "%25").replace("&", "%26").replace("+", "%2B");
        query = String.format("JobSearchSet?$filter=%s&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea",query);
        // '%', '&' and '+' in the filter, spaces and '#' are percent-encoded; all other characters pass through unchanged.
        query = query.replace(" ", "%20").replace("#", "%23");
        return query;
    }

    /**
     * Uses the same encoding as buildJobUrl, but the filter starts with alias and UserId. A blank
     * funArea is replaced by the clause count eq 'X' instead of being left out.
     */
    public static String buildJobCountUrl(String alias, String userId, String funArea, String loc, String datetimeFrom, String freeText) {
        String query = "Flag eq 'J' and " + String.format("alias eq '%s'",quoteLiteral(alias))
                + " and " + String.format("UserId eq '%s'",quoteLiteral(userId));
        if (FileUtils.isBlank(funArea))
            query += " and " + String.format("count eq 'X'");
        else
            query += " and " + String.format("FunctionalArea eq '%s'",quoteLiteral(funArea)
            );
        if (!FileUtils.isBlank(loc))
            query += " and " + String.format("Location eq '%s'",quoteLiteral(loc) );
        if (!FileUtils.isBlank(datetimeFrom))
            query += " and " + String.format("FromDate eq datetime'%s'",quoteLiteral(datetimeFrom) );
        if (!FileUtils.isBlank(freeText))
            query += " and " + String.format("IFreetext eq '%s'",quoteLiteral(freeText) );
        query = query.replace("%", "%25").replace("&", "%26").replace("+", "%2B");
        query = String.format("JobSearchSet?$filter=%s&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea",query);
        query = query.replace(" ", "%20");
        query = query.replace("#", "%23");
        return query;
    }

    /**
     * Doubles each single quote, so a value like O'Neil becomes O''Neil and stays inside its
     * quoted literal; null passes through unchanged.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
