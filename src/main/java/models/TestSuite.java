/*
 * Top-level result of parsing one log: suite name, report date, total run time, environment,
 * optional preconditions and the ordered list of tests. LogSerializer fills it, and HtmlGenerator
 * renders it. Fields stay null until set, and getters return the stored references.
 */
package models;

import java.util.ArrayList;
import java.util.Date;

public class TestSuite {

    private String name;
    /**
     * LogSerializer sets this to the moment of parsing, not to a time read from the log.
     */
    private Date date;
    /**
     * A duration carried as a Date so that it can be formatted as HH:mm:ss.
     */
    private Date totalTime;
    private TestEnvironment testEnvironment;
    private TestPreconditions testPreconditions;
    /**
     * HtmlGenerator iterates this list and calls size() on it, so it must be set before rendering.
     */
    private ArrayList<Test> tests;

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTotalTime(Date totalTime) {
        this.totalTime = totalTime;
    }

    public void setTestEnvironment(TestEnvironment testEnvironment) {
        this.testEnvironment = testEnvironment;
    }

    public void setTestPreconditions(TestPreconditions testPreconditions) {
        this.testPreconditions = testPreconditions;
    }

    public void setTests(ArrayList<Test> tests) {
        this.tests = tests;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public Date getTotalTime() {
        return totalTime;
    }

    public TestEnvironment getTestEnvironment() {
        return testEnvironment;
    }

    public TestPreconditions getTestPreconditions() {
        return testPreconditions;
    }

    public ArrayList<Test> getTests() {
        return tests;
    }
}
