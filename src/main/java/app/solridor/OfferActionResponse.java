/*
 * Serializable holder for an offer response: seven string fields with getters and setters and no
 * logic, all null until set; instances travel between the two offer fragments inside a Bundle.
 */
package app.solridor;

import java.io.Serializable;

public class OfferActionResponse implements Serializable {
    /**
     * The submit fragment treats "E" as a failed submission and calls equals on this value without
     * a null check.
     */
    private String statusCode;
    private String message;
    /**
     * Used as displayed text, as the decline argument and as the prefilled accept date.
     */
    private String summary;
    private String description;
    private String note;
    private String footer;
    private String extra;

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    public String getMessage() {
        return message;
    }

    public String getFooter() {
        return footer;
    }

    public String getExtra() {
        return extra;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
