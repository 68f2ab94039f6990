/*
 * Command-line entry point that reads a text log, parses it into a TestSuite with LogSerializer,
 * renders that as an HTML page with HtmlGenerator and writes the page to the output path. It needs
 * exactly two arguments; with any other count it prints a usage message instead. Both the normal
 * path and the usage path end in System.exit(0).
 */
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import utils.HtmlGenerator;
import utils.LogSerializer;

public class Application {

    private static final String ERROR_ARGS = "You have to write args, like 'java -jar [name].jar [input_file] [output_file]'";
    private static final String ERROR_FILE = "ERROR! Maybe you write not correct path to file";
    private static final String SUCCESS = "Everything is done";

    public static void main(String[] args) {
        if (args.length == 2) {
            String inputFileName = args[0];
            String outputFileName = args[1];
            new Application().execute(inputFileName, outputFileName);
        } else {
            System.out.println(ERROR_ARGS);
        }
        System.exit(0);
    }

    private void execute(String inputFileName, String outputFileName) {
        LogSerializer logSerializer = LogSerializer.getInstance();
        HtmlGenerator htmlGenerator = HtmlGenerator.getInstance();
        try {
            // Reading, parsing, rendering and writing happen in one expression. Only IOException
            // from reading or writing is caught, so parse failures propagate out of main, such as
            // the IndexOutOfBoundsException a log with no test-case lines causes.
            FileUtils.writeStringToFile(new File(outputFileName), htmlGenerator.getInHtml(logSerializer.getTestObjects(FileUtils.readFileToString(new File(inputFileName)))));
            System.out.print(SUCCESS);
        } catch (IOException e) {
            System.out.println(ERROR_FILE);
        }
    }
}
