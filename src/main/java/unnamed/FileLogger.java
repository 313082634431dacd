/*
 * Appends log lines to a single size-capped file whose directory, name and prefix are set through
 * configure. Every public method is synchronized on the class, so writes never interleave.
 * Messages and stack traces are each wrapped in a list and passed to writeToFile, which builds one
 * prefixed line and either appends it or restarts the file.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class FileLogger {
    public static String logDir = "";
    public static String logPrefix = "";
    public static String logFileName = "";

    public static synchronized void log(String message) {
        List<String> messages = new ArrayList<>();
        messages.add(message);
        writeToFile(messages);
    }

    public static synchronized void logThrowable(Throwable t) {
        List<String> messages = new ArrayList<>();
        // A null throwable still writes a line, holding only the prefix and ", ".
        String stack = "";
        if (t != null) {
            StringWriter writer = new StringWriter();
            t.printStackTrace(new PrintWriter(writer));
            stack = writer.toString();
        }
        messages.add(stack);
        writeToFile(messages);
    }

    public static synchronized void configure(String dir, String fileName, String prefix) {
        logDir = dir;
        logFileName = fileName;
        logPrefix = prefix;
    }

    public static synchronized void writeToFile(List<String> lines) {
        // Nothing is written until configure has given a non-empty file name and prefix.
        if (StringUtils.isEmpty(logFileName) || StringUtils.isEmpty(logPrefix)) {
            return;
        }
        StringBuffer text = new StringBuffer();
        text.append(logPrefix);
        for (String line : lines) {
            // With prefix "P" and message "x", the line written is "P, x" plus a newline.
            text.append(", " + line);
        }
        text.append("\n");
        try {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(logDir, logFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            long maxSize = 51200;
            long currentSize = file.length();
            FileWriter writer;
            // Append while under the size limit, otherwise start the file over
            if (currentSize + text.length() <= maxSize) {
                writer = new FileWriter(file, true);
            } else {
                writer = new FileWriter(file);
            }
            writer.write(text.toString());
            writer.flush();
            writer.close();
        } catch (Exception e) {
            // Write failures are ignored
        }
    }
}
