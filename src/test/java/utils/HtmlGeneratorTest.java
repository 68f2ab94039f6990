/*
 * Renders short logs through the LogSerializer and HtmlGenerator singletons and checks fragments
 * of the resulting HTML. The tests cover how a test is judged failed, how log text is escaped, and
 * a total time that ignores the JVM default time zone.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class HtmlGeneratorTest {

    private String render(String... lines) {
        // Lines are joined without a trailing newline, unlike the log in ApplicationTest.
        return HtmlGenerator.getInstance().getInHtml(LogSerializer.getInstance().getTestObjects(String.join("\n", lines)));
    }

    @Test
    void onlyScreenshotMarksTestFailed() {
        // Thrown has an exception but no screenshot, so it still counts as passed. Only Shot,
        // which has a screenshot path, is marked failed.
        String html = render(
                "09:15:00.000 INFO  R - ENVIRONMENT: - OS: Linux, BROWSER: Firefox",
                "09:15:01.000 INFO  R - TEST CASE: - Thrown",
                "09:15:01.500 INFO  R - THE EXCEPTION IS: java.lang.IllegalStateException",
                "09:15:02.000 INFO  R - TEST CASE: - Shot",
                "09:15:02.500 INFO  R - PATH TO SCREENSHOT: shot.png");
        assertTrue(html.contains("Tests passed: 1 | Tests failed: 1 | Total tests: 2"));
        assertTrue(html.contains("<h3>Thrown</h3>"));
        assertTrue(html.contains("<h3>Shot [failed]</h3>"));
    }

    @Test
    void escapesNamesAndTexts() {
        String html = render(
                "09:15:00.000 INFO  R - TEST SUITE: - <Suite> & 'co'",
                "09:15:00.100 INFO  R - ENVIRONMENT: - OS: <os>, BROWSER: \"b\"",
                "09:15:01.000 INFO  R - TEST CASE: - a<b",
                "09:15:01.500 INFO  R - STEP: - Type \"x\" & <enter>");
        // Ampersand, angle brackets, double quote and single quote are all escaped, the single
        // quote as &#39;.
        assertTrue(html.contains("Test Suite: &lt;Suite&gt; &amp; &#39;co&#39;"));
        assertTrue(html.contains("Environment: &lt;os&gt;, &quot;b&quot;"));
        assertTrue(html.contains("<h3>a&lt;b</h3>"));
        assertTrue(html.contains("Type &quot;x&quot; &amp; &lt;enter&gt;"));
    }

    @Test
    void totalTimeDoesNotDependOnTimeZone() {
        // The default zone is JVM-wide, so it is restored in finally to avoid leaking into later
        // tests.
        TimeZone saved = TimeZone.getDefault();
        // Formatting the 150-second span as a clock time in this zone would not give 00:02:30.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            String html = render(
                    "09:15:00.000 INFO  R - ENVIRONMENT: - OS: Linux, BROWSER: Firefox",
                    "09:15:01.000 INFO  R - TEST CASE: - First",
                    "09:17:31.000 INFO  R - TEST CASE: - Last");
            // The ENVIRONMENT line at 09:15:00 is not counted, only First at 09:15:01 to Last at
            // 09:17:31.
            assertTrue(html.contains("Total time: 00:02:30"), html);
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
