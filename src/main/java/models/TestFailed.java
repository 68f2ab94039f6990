/*
 * Failure record of a test: the screenshot path and the time of the failure line.
 */
package models;

import java.util.Date;

public class TestFailed {

    private String pathToScreenShot;
    private Date time;

    public void setPathToScreenShot(String pathToScreenShot) {
        this.pathToScreenShot = pathToScreenShot;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * The first call rewrites backslashes to forward slashes in the stored field, so a Windows
     * path works as an href. A null path throws NullPointerException.
     */
    public String getPathToScreenShot() {
        if(pathToScreenShot.contains("\\")) {
            pathToScreenShot = pathToScreenShot.replace("\\", "/");
        }
        return pathToScreenShot;
    }

    public Date getTime() {
        return time;
    }
}
