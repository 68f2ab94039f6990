/*
 * Checks how LogSerializer turns log text into a TestSuite. The tests cover which marker a line is
 * read as when it holds several, that entries before the first TEST CASE are dropped, and that
 * lines without a leading time or the INFO level are ignored.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import models.TestSuite;

class LogSerializerTest {

    private final LogSerializer serializer = LogSerializer.getInstance();

    @Test
    void firstMatchingPatternWinsForALine() {
        // The TEST SUITE and TEST CASE markers take the whole rest of their line as the name, so
        // the ENVIRONMENT and STEP markers later on the same lines are not parsed.
        TestSuite suite = serializer.getTestObjects(String.join("\n",
                "09:15:00.000 INFO  R - TEST SUITE: - Suite ENVIRONMENT: - OS: Linux, BROWSER: Firefox",
                "09:15:01.000 INFO  R - TEST CASE: - Login STEP: - Open page"));
        assertEquals("Suite ENVIRONMENT: - OS: Linux, BROWSER: Firefox", suite.getName());
        // No line was read as an environment, so none is set.
        assertNull(suite.getTestEnvironment());
        assertEquals("Login STEP: - Open page", suite.getTests().get(0).getName());
        assertTrue(suite.getTests().get(0).getSteps().isEmpty());
    }

    @Test
    void dropsStepFailureAndExceptionBeforeFirstTestCase() {
        // Step, screenshot and exception lines have no test to attach to before Login, so they are
        // discarded rather than carried into it.
        TestSuite suite = serializer.getTestObjects(String.join("\n",
                "09:15:00.000 INFO  R - STEP: - Too early",
                "09:15:00.100 INFO  R - PATH TO SCREENSHOT: early.png",
                "09:15:00.200 INFO  R - THE EXCEPTION IS: early",
                "09:15:01.000 INFO  R - TEST CASE: - Login"));
        assertEquals(1, suite.getTests().size());
        assertTrue(suite.getTests().get(0).getSteps().isEmpty());
        // The early screenshot line would otherwise have set the failure.
        assertNull(suite.getTests().get(0).getTestFailed());
        assertNull(suite.getTests().get(0).getTestException());
    }

    @Test
    void dropsLinesWithoutTimeOrInfo() {
        // The first line lacks a time, and the second and fourth are DEBUG and WARN, so only Login
        // survives, with no steps.
        TestSuite suite = serializer.getTestObjects(String.join("\n",
                "INFO  R - TEST CASE: - No time",
                "09:15:00.000 DEBUG R - TEST CASE: - Debug",
                "09:15:01.000 INFO  R - TEST CASE: - Login",
                "09:15:02.000 WARN  R - STEP: - Warned"));
        assertEquals(1, suite.getTests().size());
        assertEquals("Login", suite.getTests().get(0).getName());
        assertTrue(suite.getTests().get(0).getSteps().isEmpty());
    }
}
