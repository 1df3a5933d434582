/*
 * Resolves absolute paths of a source directory and a grammar file against the working directory.
 */
package com.bravirex.iql.generate;

import java.io.File;

public class GenereteANTLRLexerParser {
    public static void main(String[] args) throws Exception {
        new File("src/com/bravirex/iql/").getAbsolutePath();
        new File("IQL.g").getAbsolutePath();
    }
}
