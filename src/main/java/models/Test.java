/*
 * Mutable record of one test case parsed from the log: its name, start time, expected result,
 * ordered steps, and optional failure and exception records. All fields start null. LogSerializer
 * fills them through the setters, and HtmlGenerator reads them, treating a test with a null
 * failure record as passed.
 */
package models;

import java.util.ArrayList;
import java.util.Date;

public class Test {

    private String name;
    /**
     * Start time of the test-case header line. LogSerializer measures the suite's total time
     * between the first and last of these.
     */
    private Date time;
    private Date totalTime;
    private String expectedResult;
    /**
     * Stored and returned by reference, not copied. LogSerializer appends steps through
     * getSteps(), which works only after setSteps has given a list.
     */
    private ArrayList<TestStep> steps;
    /**
     * Non-null marks the test as failed, both in its header tag and in the passed/failed counts.
     */
    private TestFailed testFailed;
    private TestException testException;

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTotalTime(Date totalTime) {
        this.totalTime = totalTime;
    }

    public void setExpectedResult(String expectedResult) {
        this.expectedResult = expectedResult;
    }

    public void setSteps(ArrayList<TestStep> steps) {
        this.steps = steps;
    }

    public void setTestFailed(TestFailed testFailed) {
        this.testFailed = testFailed;
    }

    public void setTestException(TestException testException) {
        this.testException = testException;
    }

    public String getName() {
        return name;
    }

    public Date getTime() {
        return time;
    }

    public Date getTotalTime() {
        return totalTime;
    }

    public String getExpectedResult() {
        return expectedResult;
    }

    public ArrayList<TestStep> getSteps() {
        return steps;
    }

    public TestFailed getTestFailed() {
        return testFailed;
    }

    public TestException getTestException() {
        return testException;
    }
}
