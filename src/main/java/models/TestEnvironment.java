/*
 * Mutable holder for an operating system name and a browser name, both null until set.
 */
package models;

public class TestEnvironment {

    private String os;
    private String browser;

    public void setOs(String os) {
        this.os = os;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getOs() {
        return os;
    }

    public String getBrowser() {
        return browser;
    }
}
