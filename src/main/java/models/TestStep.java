/*
 * Mutable holder for one step's description and its Date, both null until set and returned as
 * stored.
 */
package models;

import java.util.Date;

public class TestStep {

    private Date time;
    private String description;

    public void setTime(Date time) {
        this.time = time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }
}
