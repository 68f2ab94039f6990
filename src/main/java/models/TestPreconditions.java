/*
 * Mutable holder for one precondition description, null until set.
 */
package models;

public class TestPreconditions {

    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
