/*
 * Renders a parsed TestSuite into one self-contained HTML page. getInHtml writes the head and the
 * suite summary, then one block per test, and finally the toggle script. Each private builder
 * returns a fragment made of Const tags. Text taken from the log passes through escapeHtml, and
 * times are formatted in the default time zone.
 */
package utils;

import static data.Const.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import models.Test;
import models.TestException;
import models.TestFailed;
import models.TestStep;
import models.TestSuite;

/**
 * utils.HtmlGenerator used to generate html
 */
public class HtmlGenerator {

    //singleton
    private static HtmlGenerator instance;

    private HtmlGenerator() {
    }

    /**
     * Lazily creates the single shared instance on the first call; the generator itself holds no
     * state.
     */
    public static HtmlGenerator getInstance() {
        if (instance == null) {
            instance = new HtmlGenerator();
        }
        return instance;
    }

    //build whole html

    public String getInHtml(TestSuite testSuite) {
        // The order is fixed: the head holds the CSS and jQuery, the page-container wraps the
        // summary and the tests, and JS_SCRIPT comes after the content so its selector finds every
        // header.
        StringBuilder builder = new StringBuilder();
        builder.append(HEAD)
                .append(BODY)
                .append(DIV_MAIN)
                .append(buildHeadDiv(testSuite));
        for (Test test : testSuite.getTests()) {
            builder.append(buildTest(test));
        }
        builder.append(DIV_CLOSE)
                .append(JS_SCRIPT)
                .append(BODY_CLOSE);
        return builder.toString();
    }

    //build div for test
    private String buildTest(Test test) {
        // Opens the test container and the extended section. The section stays open through the
        // steps, the failure and the exception, and only the first DIV_CLOSE at the end closes it.
        // All of that content is therefore hidden until the header is clicked.
        StringBuilder builder = new StringBuilder();
        builder.append(DIV_TEST)
                .append(buildTestHeader(test));
        // A test without an expected-result line gets no expected div.
        if (test.getExpectedResult() != null) {
            builder.append(DIV_EXPR)
                    .append("Expected result: ")
                    .append(escapeHtml(test.getExpectedResult()))
                    .append(DIV_CLOSE);
        }
        builder.append(DIV_EXT)
                .append(DIV_STEPS)
                .append(OL);
        // Requires a non-null steps list; LogSerializer gives every test an empty list when it
        // opens it.
        for (TestStep step : test.getSteps()) {
            builder.append(buildTestStep(step));
        }
        // This DIV_CLOSE closes test-steps, not the extended section.
        builder.append(OL_CLOSE)
                .append(DIV_CLOSE);
        if (test.getTestFailed() != null) {
            builder.append(BR)
                    .append(buildFailed(test.getTestFailed()));
        }
        if (test.getTestException() != null) {
            builder.append(buildException(test.getTestException()));
        }
        builder.append(DIV_CLOSE)
                .append(DIV_CLOSE);
        return builder.toString();
    }

    /**
     * Shows the report date as time, then month.day.year, then "UTC" plus the numeric zone offset.
     * For example, 14:05:09 03.07.2024 UTC+0300. A suite without an environment record throws
     * NullPointerException here.
     */
    private String buildHeadDiv(TestSuite testSuite) {
        StringBuilder builder = new StringBuilder();
        builder.append(DIV_HEAD)
                .append(H2)
                .append("Test Suite: ")
                .append(escapeHtml(testSuite.getName()))
                .append(H2_CLOSE)
                .append(DIV_DATE)
                .append(getTimeInString(testSuite.getDate()))
                .append(" ")
                .append(getDateInString(testSuite.getDate()))
                .append(" UTC")
                .append(new SimpleDateFormat("Z").format(testSuite.getDate()))
                .append(DIV_CLOSE)
                .append(DIV_TEXT).append("Environment: ")
                .append(escapeHtml(testSuite.getTestEnvironment().getOs()))
                .append(", ")
                .append(escapeHtml(testSuite.getTestEnvironment().getBrowser()))
                .append(DIV_CLOSE);
        if (testSuite.getTestPreconditions() != null) {
            builder.append(DIV_TEXT)
                    .append("Preconditions: ")
                    .append(escapeHtml(testSuite.getTestPreconditions().getDescription()))
                    .append(DIV_CLOSE);
        }
        // For 5 tests of which 2 have a failure record, this prints "Tests passed: 3 | Tests
        // failed: 2 | Total tests: 5".
        builder.append(DIV_TEXT)
                .append(BR)
                .append("Tests passed: ")
                .append(getCount(testSuite.getTests(), true))
                .append(" | Tests failed: ")
                .append(getCount(testSuite.getTests(), false))
                .append(" | Total tests: ")
                .append(testSuite.getTests().size())
                .append(BR)
                .append("Total time: ")
                .append(getTimeInString(testSuite.getTotalTime()))
                .append(DIV_CLOSE)
                .append(DIV_CLOSE);
        return builder.toString();
    }

    private String buildTestHeader(Test test) {
        StringBuilder builder = new StringBuilder();
        builder.append(DIV_HEADER)
                .append(H3)
                .append(escapeHtml(test.getName()));
        // The " [failed]" tag depends only on the failure record; an exception alone does not add
        // it.
        if (test.getTestFailed() != null) {
            builder.append(" [failed]");
        }
        builder.append(H3_CLOSE)
                .append(DIV_CLOSE);
        return builder.toString();
    }

    //build teststep
    private String buildTestStep(TestStep step) {
        StringBuilder builder = new StringBuilder();
        builder.append(LI)
                .append(DIV_TIME)
                .append(getTimeInString(step.getTime()))
                .append(DIV_CLOSE)
                .append(DIV_TEXT)
                .append(escapeHtml(step.getDescription()))
                .append(DIV_CLOSE)
                .append(LI_CLOSE);
        return builder.toString();
    }

    private String buildFailed(TestFailed failed) {
        StringBuilder builder = new StringBuilder();
        // Shows the failure time and a 300x200 thumbnail with a 1-pixel border, linked to the full
        // screenshot.
        builder.append(DIV_FAILED)
                .append(DIV_TEXT)
                .append("Error!")
                .append(" Time: ")
                .append(getTimeInString(failed.getTime()))
                .append(DIV_CLOSE)
                .append(buildImage(failed.getPathToScreenShot(), "Screenshot", 1, 300, 200))
                .append(DIV_CLOSE);
        return builder.toString();
    }

    private String buildException(TestException exception) {
        StringBuilder builder = new StringBuilder();
        builder.append(DIV_TEXT)
                .append("Exception: ")
                .append(escapeHtml(exception.getDescription()))
                .append(DIV_CLOSE);
        return builder.toString();
    }

    //build image (link to screenshot)
    private String buildImage(String imagePath, String imageName, int border, int width, int height) {
        StringBuilder builder = new StringBuilder();
        // The path is escaped because it lands inside double-quoted attributes, where a raw quote
        // would end the attribute.
        builder.append("<a href=\"")
                .append(escapeHtml(imagePath))
                .append("\"><img border=\"")
                .append(border)
                .append("\" src=\"")
                .append(escapeHtml(imagePath))
                .append("\" alt=\"")
                .append(escapeHtml(imageName))
                .append("\" width=\"")
                .append(width)
                .append("\" height=\"")
                .append(height)
                .append("\"></a>");
        return builder.toString();
    }

    /**
     * Counts tests without a failure record as passed. Status true returns that count, and false
     * returns the remainder. A test that has only an exception record still counts as passed.
     */
    private int getCount(ArrayList<Test> tests, boolean status) {
        int countPassed = 0;
        for (Test test : tests) {
            if (test.getTestFailed() == null) {
                countPassed++;
            }
        }
        return status ? countPassed : tests.size() - countPassed;
    }

    /**
     * Null stays null, and StringBuilder.append then writes "null". Each character is replaced at
     * most once, so nothing is double-escaped: "a<b" becomes "a&lt;b".
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    //get date
    private static String getTimeInString(Date date) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. HH
        // is hour of day, so a total time of 25 hours shows as 01:00:00. A null date throws.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }

    private static String getDateInString(Date date) {
        // Month comes first: the seventh of March is 03.07.yyyy.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy");
        return sdf.format(date);
    }
}
