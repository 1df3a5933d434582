/*
 * Reads a whole text file into an unmodifiable list of lines and can join them back into one
 * string. FileReader decodes with the platform default charset, and @SneakyThrows lets an
 * IOException, such as one for a missing file, leave read without being declared.
 */
package com.cyrarix.sdk.shell.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

public final class FileLineReader {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public final File file;

    /**
     * The file is not opened here; each read call opens and rereads it.
     */
    public FileLineReader(String filePath) {
        file = new File(filePath);
    }

    @SneakyThrows
    public FileContent read() {
        BufferedReader br = new BufferedReader(new FileReader(file));
        List<String> lines = new ArrayList<>();
        try {
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                lines.add(line);
            }
        } finally {
            // Runs even when readLine throws, so the reader is closed on both paths.
            br.close();
        }
        return new FileContent(lines);
    }

    public static final class FileContent {
        public final List<String> lines;

        public FileContent(List<String> lines) {
            // The list built by read is wrapped rather than copied, and no other reference to it
            // is kept.
            this.lines = Collections.unmodifiableList(lines);
        }

        public List<String> getLines() {
            return lines;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder();
            for (String line : lines) {
                text.append(line).append(LINE_SEPARATOR);
            }
            // An empty list returns early, since trimming below would call substring with an end
            // of -1.
            if (text.length() == 0) {
                return "";
            }
            // Drops exactly one character, the final separator when it is a single character:
            // lines a and b with \n give a\nb\n, then a\nb.
            return text.substring(0, text.length() - 1);
        }
    }
}
