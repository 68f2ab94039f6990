/*
 * Parses a text log into a TestSuite. First it keeps each line that holds a time stamp, then INFO,
 * then a hyphen. Each kept line is then classified by trying the patterns in a fixed order: suite
 * name, environment, preconditions, test header, expected result, then step, failure and
 * exception. A header line opens a new Test, and later per-test lines attach to the most recent
 * one through a running index.
 */
package utils;

import static data.Const.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import models.Test;
import models.TestEnvironment;
import models.TestException;
import models.TestFailed;
import models.TestPreconditions;
import models.TestStep;
import models.TestSuite;

/**
 * utils.LogSerializer used to serialize text log to java object
 */
public class LogSerializer {

    //singleton
    private static LogSerializer instance;

    private LogSerializer() {
    }

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static LogSerializer getInstance() {
        if (instance == null) {
            instance = new LogSerializer();
        }
        return instance;
    }

    //getSerializedObject
    public TestSuite getTestObjects(String testLog) {
        ArrayList<String> strings = getOnlyRequiredStrings(testLog);

        TestSuite testSuite = new TestSuite();
        final ArrayList<Test> tests = new ArrayList<Test>();
        // The value -1 means no test has been opened yet. Expected-result, step, failure and
        // exception lines are dropped until a header raises the index to 0.
        int index = -1;
        for (String string : strings) {
            // All eight patterns are compiled afresh for every kept line.
            Matcher mEnvironment = Pattern.compile(TEST_ENVIRONMENT_PATTERN).matcher(string);
            Matcher mTestSuite = Pattern.compile(TEST_SUITE_PATTERN).matcher(string);
            Matcher mPreconditions = Pattern.compile(TEST_PRECONDITIONS_PATTERN).matcher(string);
            Matcher mHeader = Pattern.compile(TEST_HEADER_PATTERN).matcher(string);
            Matcher mExpResult = Pattern.compile(TEST_EXPECTED_RESULT_PATTERN).matcher(string);
            Matcher mStep = Pattern.compile(TEST_STEP_PATTERN).matcher(string);
            Matcher mFailed = Pattern.compile(TEST_FAILED_PATTERN).matcher(string);
            Matcher mException = Pattern.compile(TEST_EXCEPTION_PATTERN).matcher(string);
            // The branch order decides ties. A step whose text contains "TEST CASE: - x" matches
            // the header branch first and opens a new test named x.
            if (mTestSuite.find()) {
                testSuite.setName(mTestSuite.group(2));
            } else if (mEnvironment.find()) {
                // Double-brace initialization builds an anonymous subclass whose initializer reads
                // the captured matcher. A later environment line replaces an earlier one.
                testSuite.setTestEnvironment(new TestEnvironment() {{
                    setOs(mEnvironment.group(2));
                    setBrowser(mEnvironment.group(3));
                }});
            } else if (mPreconditions.find()) {
                testSuite.setTestPreconditions(new TestPreconditions() {{
                    setDescription(mPreconditions.group(2));
                }});
            } else if (mHeader.find()) {
                tests.add(new Test() {{
                    setTime(getDate(mHeader.group(1)));
                    setName(mHeader.group(2));
                    setSteps(new ArrayList<TestStep>());
                }});
                // Only the header branch raises the index, and it always points at the last test
                // added.
                index++;
            } else if (mExpResult.find() && index >= 0) {
                tests.get(index).setExpectedResult(mExpResult.group(2));
            } else if (index >= 0) {
                if (mStep.find()) {
                    tests.get(index).getSteps().add(new TestStep() {{
                        setTime(getDate(mStep.group(1)));
                        setDescription(mStep.group(2));
                    }});
                } else if (mFailed.find()) {
                    // A second failure line for the same test replaces the first record.
                    tests.get(index).setTestFailed(new TestFailed() {{
                        setTime(getDate(mFailed.group(1)));
                        setPathToScreenShot(mFailed.group(2));
                    }});
                } else if (mException.find()) {
                    tests.get(index).setTestException(new TestException() {{
                        setTime(getDate(mException.group(1)));
                        setDescription(mException.group(2));
                    }});
                }
            }
        }
        testSuite.setDate(new Date());
        testSuite.setTests(tests);
        // Total time is the last header time minus the first header time, so the last test's own
        // duration is not included. The default zone's offset at the epoch is subtracted because
        // getDate parses into 1 Jan 1970 local time and the result is formatted in that zone. For
        // headers 10:00:00.000 and 10:05:30.000 in UTC+3, 330000 ms minus 10800000 ms formats as
        // 00:05:30. With no tests, get(-1) throws.
        testSuite.setTotalTime(new Date(tests.get(tests.size() - 1).getTime().getTime() - tests.get(0).getTime().getTime() - TimeZone.getDefault().getOffset(0)));
        return testSuite;
    }

    //get strings to serialize
    private ArrayList<String> getOnlyRequiredStrings(String input) {
        ArrayList<String> output = new ArrayList<String>();
        Matcher m = Pattern.compile(TEST_STRING_PATTERN).matcher(input);
        while (m.find()) {
            output.add(m.group());
            // Each kept line is also echoed to standard output.
            System.out.println(m.group());
        }
        return output;
    }

    private Date getDate(String string) {
        // With no date part, the parse yields a time on 1 Jan 1970 in the default zone. A
        // malformed time is logged and becomes null, which later throws when it is formatted or
        // subtracted.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        try {
            return sdf.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
