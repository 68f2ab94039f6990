/*
 * Shared constants for the log parser and the HTML generator. The regex fragments build one
 * pattern per log line kind, each capturing the line's time stamp as group 1 and its payload after
 * that. The HTML fragments are opening and closing tags that HtmlGenerator concatenates in a fixed
 * order, so every opening div must be matched by a DIV_CLOSE there.
 */
package data;

public final class Const {
    /**
     * Appended after block-level tags so the generated HTML source breaks into lines.
     */
    public static final String NS = "\n";

    /**
     * Matches a time with milliseconds, such as 12:30:45.123, anywhere in a line; there is no date
     * part.
     */
    public static final String DATE_PATTERN = "\\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d";

    public static final String INFO = "INFO";

    public static final String ENVIRONMENT = "ENVIRONMENT";
    /**
     * The keyword constants are regex fragments, not literal text: \s matches any single
     * whitespace character between the words.
     */
    public static final String TEST_SUITE = "TEST\\sSUITE";
    public static final String PRECONDITIONS = "PRECONDITIONS";
    public static final String TEST_CASE = "TEST\\sCASE";
    public static final String EXPECTED_RESULT = "EXPECTED\\sRESULT";
    public static final String STEP = "STEP";
    public static final String PATH_TO_SCREENSHOT = "PATH\\sTO\\sSCREENSHOT";
    public static final String THE_EXCEPTION_IS = "THE\\sEXCEPTION\\sIS";

    /**
     * Used to pick candidate lines out of the whole log. Since . does not match a newline by
     * default, each match stays on one line, running from the time stamp to the line's end, and
     * needs INFO and then a hyphen after the time. Lines without INFO are never parsed.
     */
    public static final String TEST_STRING_PATTERN = DATE_PATTERN + ".*" + INFO + ".*-.*";
    /**
     * For "12:30:45.123 INFO - ENVIRONMENT: - OS: Linux, BROWSER: Firefox", group 1 is
     * 12:30:45.123, group 2 is Linux and group 3 is Firefox.
     */
    public static final String TEST_ENVIRONMENT_PATTERN = "(" + DATE_PATTERN + ").*" + ENVIRONMENT + ":\\s*-\\sOS:\\s(.*),\\sBROWSER:\\s(.*)";
    /**
     * Group 2 is everything after the "- " that follows the colon, to the line's end.
     */
    public static final String TEST_SUITE_PATTERN = "(" + DATE_PATTERN + ").*" + TEST_SUITE + ":\\s*-\\s(.*)";
    public static final String TEST_EXPECTED_RESULT_PATTERN = "(" + DATE_PATTERN + ").*" + EXPECTED_RESULT + ":\\s*-\\s(.*)";
    public static final String TEST_PRECONDITIONS_PATTERN = "(" + DATE_PATTERN + ").*" + PRECONDITIONS + ":\\s*-\\s(.*)";
    public static final String TEST_HEADER_PATTERN = "(" + DATE_PATTERN + ").*" + TEST_CASE + ":\\s*-\\s(.*)";
    public static final String TEST_STEP_PATTERN = "(" + DATE_PATTERN + ").*" + STEP + ":\\s*-\\s(.*)";
    /**
     * Unlike the patterns above, there is no "- " before the payload: group 2 starts after one
     * whitespace after the colon, e.g. "PATH TO SCREENSHOT: C:\shots\a.png" gives C:\shots\a.png.
     */
    public static final String TEST_FAILED_PATTERN = "(" + DATE_PATTERN + ").*" + PATH_TO_SCREENSHOT + ":\\s(.*)";
    public static final String TEST_EXCEPTION_PATTERN = "(" + DATE_PATTERN + ").*" + THE_EXCEPTION_IS + ":\\s(.*)";

    public static final String STYLE =
            "<style>" + NS +
            "body { font-family: verdana,helvetica,arial,sans-serif; font-size: 13px; background-color: #eeeeee; }" + NS +
            "h3 { color: #3399CC; margin: 15px 15px 5px 30px; text-align: left; }" + NS +
            "h3:hover { color: #575858; }" + NS +
            "h2 { color: #3366CC; text-align: center; }" + NS +
            ".page-container { margin: auto; min-width: 600px; max-width: 800px; }" + NS +
            ".test-container, .head-container { background-color: #ffffff; margin-bottom: 10px; padding: 0px 10px 10px 10px; border: 1px solid #aaaaaa; border-radius: 5px; }" + NS +
            ".expected { margin: 0px 0px 10px 30px; }" + NS +
            ".time, .date { float: right; }" + NS +
            ".test-failed { color: #ff0000; }" + NS +
            ".extended { display: none; padding: 0px 10px 10px 10px; border: 1px solid #aaaaaa;}" + NS +
            "</style>" + NS;

    /**
     * Opens the document and its head. It loads jQuery Tools, which JS_SCRIPT depends on, and
     * inlines the same CSS rules as STYLE.
     */
    public static final String HEAD =
            "<!DOCTYPE html>" + NS +
            "<html>" + NS +
            "<head>" + NS +
            "<script src=\"http://cdn.jquerytools.org/1.2.7/full/jquery.tools.min.js\"></script>" + NS +
            "<style>" + NS +
            "body { font-family: verdana,helvetica,arial,sans-serif; font-size: 13px; background-color: #eeeeee; }" + NS +
            "h3 { color: #3399CC; margin: 15px 15px 5px 30px; text-align: left; }" + NS +
            "h3:hover { color: #575858; }" + NS +
            "h2 { color: #3366CC; text-align: center; }" + NS +
            ".page-container { margin: auto; min-width: 600px; max-width: 800px; }" + NS +
            ".test-container, .head-container { background-color: #ffffff; margin-bottom: 10px; padding: 0px 10px 10px 10px; border: 1px solid #aaaaaa; border-radius: 5px; }" + NS +
            ".expected { margin: 0px 0px 10px 30px; }" + NS +
            ".time, .date { float: right; }" + NS +
            ".test-failed { color: #ff0000; }" + NS +
            ".extended { display: none; padding: 0px 10px 10px 10px; border: 1px solid #aaaaaa;}" + NS +
            "</style>" + NS +
            "</head>" + NS;

    /**
     * Clicking a .test-header toggles the hidden .extended sibling inside the same test container.
     * It must be emitted after the page content so the selector finds the headers.
     */
    public static final String JS_SCRIPT = "<script type=\"text/javascript\">$(\".test-header\").click(function() {$(this).parent().children(\".extended\").toggle(\"slow\"); });</script>" + NS;
    public static final String BODY = "<body>" + NS;
    public static final String BODY_CLOSE = "</body>" + NS +
            "</html>" + NS;

    public static final String DIV_MAIN = "<div class=\"page-container\">" + NS;
    public static final String DIV_HEAD = "<div class=\"head-container\">" + NS;
    public static final String DIV_TEST = "<div class=\"test-container\">" + NS;
    /**
     * The fragments without a trailing newline wrap inline text and are followed directly by
     * content and DIV_CLOSE.
     */
    public static final String DIV_EXPR = "<div class=\"expected\">";
    public static final String DIV_EXT = "<div class=\"extended\">" + NS;
    public static final String DIV_HEADER = "<div class=\"test-header\">" + NS;
    public static final String DIV_STEPS = "<div class=\"test-steps\">" + NS;
    public static final String DIV_TEXT = "<div class=\"text\">";
    public static final String DIV_DATE = "<div class=\"date\">";
    public static final String DIV_TIME = "<div class=\"time\">";
    public static final String DIV_FAILED = "<div class=\"test-failed\">";
    public static final String DIV_CLOSE = "</div>" + NS;
    public static final String BR = "<br>";

    public static final String H2 = "<h2>";
    public static final String H2_CLOSE = "</h2>" + NS;

    public static final String H3 = "<h3>";
    public static final String H3_CLOSE = "</h3>" + NS;

    public static final String OL = "<ol>" + NS;
    public static final String OL_CLOSE = "</ol>" + NS;

    public static final String UL = "<ul>" + NS;
    public static final String UL_CLOSE = "</ul>" + NS;

    public static final String LI = "<li>" + NS;
    public static final String LI_CLOSE = "</li>" + NS;
}
