package com.bravirex.iql;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;

import java.util.Arrays;
import java.util.List;

/**
 * Lexer for IQL, feeding IQLParser with exactly IQLParser's token types. IQL.g is not in the tree,
 * so this is written by hand rather than generated.
 * <p>
 * The keywords' spellings are not in the tree either: each keyword is spelled exactly as its token
 * name reads, in capitals (COLLECT_APP, SECTION, EVENT, EVENT_FIELD, SESSION_FIELD,
 * ATTRIBUTE_DATA_FIELD, AND, OR, NOT, EQ, NEQ, LT_, LTE, GT, GTE, CONTAINS, CONTAIN, REGEX, STARTS,
 * ENDS, IN_LAST, BETWEEN_DATES, FREQUENCY, EXISTS, and the declared DAY, HOUR, MINUTE, WEEK, MONTH,
 * EVENTS, SESSIONS, GET), e.g. {@code COLLECT_APP("shop").EVENT("Buy").EVENT_FIELD("sum").GT(10)}.
 * STRING is double-quoted with backslash escapes (the quotes stay in its text), NUMBER is an
 * optional sign, digits and an optional fraction, BOOLEAN is true or false, ',' is T__46, and
 * WHITESPACE goes to the hidden channel. DIGIT, SIGNS and SYMBOL are parts of those, never tokens.
 */
public class IQLLexer extends Lexer {
    public static final List<String> NAMES = Arrays.asList(IQLParser.tokenNames);
    public static final List<Integer> NOT_KEYWORDS = Arrays.asList(IQLParser.BOOLEAN, IQLParser.DIGIT, IQLParser.DOT,
            IQLParser.LP, IQLParser.NUMBER, IQLParser.RP, IQLParser.SIGNS, IQLParser.STRING, IQLParser.SYMBOL,
            IQLParser.WHITESPACE);

    public IQLLexer(CharStream input) {
        super(input);
    }

    @Override
    public void mTokens() throws RecognitionException {
        int c = input.LA(1);
        int start = input.index();
        if (Character.isWhitespace(c)) {
            while (Character.isWhitespace(input.LA(1))) input.consume();
            state.type = IQLParser.WHITESPACE;
            state.channel = HIDDEN;
        } else if (c == '"') {
            input.consume();
            while (input.LA(1) != '"' && input.LA(1) != CharStream.EOF) {
                if (input.LA(1) == '\\') input.consume();
                input.consume();
            }
            match('"');
            state.type = IQLParser.STRING;
        } else if (c == '-' || c == '+' || Character.isDigit(c)) {
            if (!Character.isDigit(c)) input.consume();
            matchRange('0', '9');
            while (Character.isDigit(input.LA(1))) input.consume();
            if (input.LA(1) == '.' && Character.isDigit(input.LA(2))) {
                input.consume();
                while (Character.isDigit(input.LA(1))) input.consume();
            }
            state.type = IQLParser.NUMBER;
        } else if ("(),.".indexOf(c) >= 0) {
            input.consume();
            state.type = new int[]{IQLParser.LP, IQLParser.RP, IQLParser.T__46, IQLParser.DOT}["(),.".indexOf(c)];
        } else if (Character.isLetter(c)) {
            while (Character.isLetterOrDigit(input.LA(1)) || input.LA(1) == '_') input.consume();
            String word = input.substring(start, input.index() - 1);
            int type = word.equals("true") || word.equals("false") ? IQLParser.BOOLEAN : NAMES.indexOf(word);
            if (type < 4 || (type != IQLParser.BOOLEAN && NOT_KEYWORDS.contains(type))) {
                throw new NoViableAltException(word, 0, 0, input);
            }
            state.type = type;
        } else {
            throw new NoViableAltException("", 0, 0, input);
        }
    }
}
