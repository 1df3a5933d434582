/*
 * Parses an IQL query once into an ANTLR tree and keeps it, so createExecutor can give the same
 * tree to a new IqlExecutor on each call; each executor gets its own boolean stack and finder
 * cache but shares the parsed tree.
 */
package com.bravirex.iql;

import org.antlr.runtime.ANTLRInputStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.Tree;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class IqlExecutorFactory {
    public Tree tree;
    public String query;

    public IqlExecutorFactory(String query) throws IqlSyntaxException {
        this.query = query;
        try {
            ANTLRInputStream is = new ANTLRInputStream(new ByteArrayInputStream(query.getBytes()));
            IQLLexer lexer = new IQLLexer(is);
            CommonTokenStream tokenStream = new CommonTokenStream(lexer);
            IQLParser parser = new IQLParser(tokenStream);
            this.tree = parser.prog().getTree();
            // The parser reports errors it recovered from only as a count, so this check turns any
            // such error into IqlSyntaxException.
            if (parser.getNumberOfSyntaxErrors() > 0) {
                throw new IqlSyntaxException();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RecognitionException e) {
            e.printStackTrace();
        }
    }

    public IqlExecutor createExecutor() {
        return new IqlExecutor(tree);
    }
}
