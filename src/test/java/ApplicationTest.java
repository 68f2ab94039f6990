/*
 * End-to-end checks of the log-to-HTML program. Each test writes a sample log into a fresh
 * temporary directory, launches Application in a child JVM with that directory as working
 * directory, and checks the printed output and any written files. The helper run requires exit
 * code 0 even for the usage and missing-file cases. The last test skips the process and renders
 * the same log in-process to check the div nesting that the page's script relies on.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utils.HtmlGenerator;
import utils.LogSerializer;

/**
 * Runs the program as a user does, in its own JVM, since main ends with System.exit.
 */
class ApplicationTest {

    /**
     * Only the first line has a date prefix. Of three test cases, only Wrong password has a
     * screenshot, so 2 pass and 1 fails. The total time 00:02:30 runs from the first TEST CASE at
     * 09:15:01.000 to the last at 09:17:31.000, which is 150 seconds. The trailing empty element
     * ends the text with a newline.
     */
    static final String LOG = String.join("\n",
            "2026-12-17 09:15:00.100 INFO  Runner - TEST SUITE: - Login suite",
            "09:15:00.200 INFO  Runner - ENVIRONMENT: - OS: Linux, BROWSER: Firefox",
            "09:15:00.300 INFO  Runner - PRECONDITIONS: - User admin exists",
            "09:15:01.000 INFO  Runner - TEST CASE: - Valid login",
            "09:15:01.100 INFO  Runner - EXPECTED RESULT: - Home page is shown",
            "09:15:02.347 INFO  Runner - STEP: - Open login page",
            "09:15:03.000 INFO  Runner - STEP: - Enter password",
            "09:16:00.000 INFO  Runner - TEST CASE: - Wrong password",
            "09:16:01.000 INFO  Runner - STEP: - Enter wrong password",
            "09:16:02.000 INFO  Runner - PATH TO SCREENSHOT: C:\\shots\\wrong.png",
            "09:16:02.100 INFO  Runner - THE EXCEPTION IS: java.lang.AssertionError: no message",
            "09:17:31.000 INFO  Runner - TEST CASE: - Logout",
            "");

    /**
     * JUnit gives each test a new empty directory, so relative names like in.log resolve inside it
     * for the child process.
     */
    @TempDir
    Path dir;

    /**
     * Output is read to the end before waitFor, so a full pipe cannot stall the child while the
     * test waits on it.
     */
    private String run(String... args) throws Exception {
        // Uses the java binary of the JVM running the tests, so the child runs on the same JDK.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The current class path lets the child find Application and everything it loads.
        ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Application");
        // command() returns the builder's live list, so the program arguments land after the class
        // name.
        builder.command().addAll(List.of(args));
        Process process = builder.directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        return output;
    }

    @Test
    void turnsLogIntoReport() throws Exception {
        Files.writeString(dir.resolve("in.log"), LOG);
        String output = run("in.log", "out.html");
        // endsWith means the completion message is the last thing printed, with no newline after
        // it.
        assertTrue(output.endsWith("Everything is done"), output);
        String html = Files.readString(dir.resolve("out.html"));
        // The logged backslash path must appear with forward slashes in both the link and the
        // image source.
        for (String part : new String[] {"Test Suite: Login suite", "Environment: Linux, Firefox",
                "Preconditions: User admin exists", "Tests passed: 2 | Tests failed: 1 | Total tests: 3",
                "<h3>Valid login</h3>", "<h3>Wrong password [failed]</h3>", "<h3>Logout</h3>",
                "Expected result: Home page is shown", "Open login page", "Enter password", "Enter wrong password",
                "<a href=\"C:/shots/wrong.png\"><img border=\"1\" src=\"C:/shots/wrong.png\"",
                "Exception: java.lang.AssertionError: no message", "Total time: 00:02:30"}) {
            // Passing part as the message names the missing fragment when the check fails.
            assertTrue(html.contains(part), part);
        }
    }

    @Test
    void printsUsageForOtherArgumentCounts() throws Exception {
        Files.writeString(dir.resolve("in.log"), LOG);
        // One argument instead of two prints the usage line and still exits with 0.
        assertEquals("You have to write args, like 'java -jar [name].jar [input_file] [output_file]'\n", run("in.log"));
        // Only in.log is left in the directory, so no output file was created.
        assertEquals(1, dir.toFile().list().length);
    }

    @Test
    void printsFileErrorForMissingInput() throws Exception {
        assertEquals("ERROR! Maybe you write not correct path to file\n", run("missing.log", "out.html"));
        // A failed read must not leave a partial report behind.
        assertFalse(Files.exists(dir.resolve("out.html")));
    }

    /**
     * The page's script toggles .extended among the clicked .test-header's parent's children.
     */
    @Test
    void eachHeaderTogglesItsOwnSteps() {
        String html = HtmlGenerator.getInstance().getInHtml(LogSerializer.getInstance().getTestObjects(LOG));
        // Stack of open divs. Each entry starts with its own class and collects the classes of
        // divs opened directly inside it.
        Deque<StringBuilder> open = new ArrayDeque<>();
        StringBuilder containers = new StringBuilder();
        Matcher m = Pattern.compile("<div class=\"([^\"]*)\">|</div>").matcher(html);
        while (m.find()) {
            // A null class group means the match was a closing tag, which finishes the div on top
            // of the stack.
            if (m.group(1) == null) {
                StringBuilder closed = open.pop();
                if (closed.toString().startsWith("test-container")) {
                    containers.append(closed).append(';');
                }
            } else {
                // Appending to the parent only before pushing records direct children, not deeper
                // descendants.
                if (!open.isEmpty()) {
                    open.peek().append(' ').append(m.group(1));
                }
                open.push(new StringBuilder(m.group(1)));
            }
        }
        // Each container has its header and its extended block as siblings, so a click toggles
        // only that test's steps. The extra expected block appears only for Valid login, the one
        // test with an expected result.
        assertEquals("test-container test-header expected extended;"
                + "test-container test-header extended;test-container test-header extended;", containers.toString());
    }
}
