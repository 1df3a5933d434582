/*
 * Recursive-descent parser that turns a token stream of query expressions into an ANTLR
 * CommonTree, with one public method per rule. prog collects logic expressions, logic chains unar
 * operands with AND/OR, and unar applies an optional NOT to element. element is either a
 * parenthesised logic or an iql chain: collectApp followed by dotted section, event, fields (each
 * with an optional contains comparison), sort and get parts. Each rule starts from adaptor.nil(),
 * makes its keyword token the root with becomeRoot, adds arguments as children, and returns the
 * tree and its first and last tokens in a *_return scope. A rule that meets a syntax error reports
 * it, resynchronises using the FOLLOW sets its callers pushed onto the shared
 * RecognizerSharedState, and returns an error node rather than throwing, so the calling rule
 * carries on.
 */
package com.bravirex.iql;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeAdaptor;
import org.antlr.runtime.tree.TreeAdaptor;

/**
 * All rule methods are public and can be called on their own. prog is the only one that accepts
 * several expressions in a row, and iql is the only one that builds the dotted chain. Every method
 * reads from the inherited input stream and the shared state, so one instance parses one stream at
 * a time.
 */
public class IQLParser extends Parser {
    /**
     * Indexed by token type: entry n names type n, so entries 0 to 3 are ANTLR's reserved types
     * and the last entry is the literal comma matched as T__46. Error messages look names up here
     * through getTokenNames, so a new token type needs its name inserted at the index equal to its
     * constant.
     */
    public static final String[] tokenNames = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "AND", "ATTRIBUTE_DATA_FIELD", "BETWEEN_DATES", "BOOLEAN", "COLLECT_APP", "CONTAIN", "CONTAINS", "DAY", "DIGIT", "DOT", "ENDS", "EQ", "EVENT", "EVENTS", "EVENT_FIELD", "EXISTS", "FREQUENCY", "GET", "GT", "GTE", "HOUR", "IN_LAST", "LP", "LTE", "LT_", "MINUTE", "MONTH", "NEQ", "NOT", "NUMBER", "OR", "REGEX", "RP", "SECTION", "SESSIONS", "SESSION_FIELD", "SIGNS", "STARTS", "STRING", "SYMBOL", "WEEK", "WHITESPACE", "','" };
    /**
     * Token type numbers must equal the types the token source puts on the stream, because every
     * LA test and match call compares raw integers against these constants.
     */
    public static final int FREQUENCY = 20;
    public static final int SIGNS = 40;
    public static final int EXISTS = 19;
    public static final int COLLECT_APP = 8;
    public static final int HOUR = 24;
    public static final int REGEX = 35;
    public static final int MINUTE = 29;
    public static final int AND = 4;
    public static final int ATTRIBUTE_DATA_FIELD = 5;
    public static final int GET = 21;
    public static final int STARTS = 41;
    public static final int LT_ = 28;
    public static final int RP = 36;
    public static final int NEQ = 31;
    public static final int NOT = 32;
    public static final int EVENT_FIELD = 18;
    public static final int CONTAINS = 10;
    public static final int MONTH = 30;
    public static final int WEEK = 44;
    public static final int NUMBER = 33;
    public static final int LP = 26;
    public static final int EVENT = 16;
    /**
     * Matches the type that LA returns once the stream is exhausted, so every lookahead test below
     * simply fails at end of input instead of needing a separate check.
     */
    public static final int EOF = -1;
    public static final int SYMBOL = 43;
    public static final int OR = 34;
    public static final int WHITESPACE = 45;
    public static final int GT = 22;
    public static final int GTE = 23;
    public static final int CONTAIN = 9;
    public static final int BOOLEAN = 7;
    /**
     * The comma, defined as a literal rather than a named token; fields, contains, sort and get
     * use it as their argument separator and never put it in the tree.
     */
    public static final int T__46 = 46;
    public static final int LTE = 27;
    public static final int DIGIT = 12;
    public static final int STRING = 42;
    public static final int EQ = 15;
    public static final int SECTION = 37;
    public static final int SESSIONS = 38;
    public static final int DAY = 11;
    public static final int DOT = 13;
    public static final int ENDS = 14;
    public static final int EVENTS = 17;
    public static final int SESSION_FIELD = 39;
    public static final int IN_LAST = 25;
    public static final int BETWEEN_DATES = 6;

    /**
     * Parses an optional NOT followed by one element. With NOT the result is a NOT node whose only
     * child is the element tree, e.g. NOT LP x RP gives (NOT x-tree). Without NOT,
     * rulePostProcessing collapses the nil root to the element tree itself, so no wrapper node
     * appears.
     */
    public final unar_return unar() throws RecognitionException {
        unar_return _retval = new unar_return();
        // The first token is recorded before anything is consumed so that setTokenBoundaries and
        // errorNode can both span the whole rule, even when it fails part way.
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token NOT1 = null;
        element_return element2 = null;

        CommonTree NOT1_tree = null;

        try {
            {
            // The nil root is a placeholder list: becomeRoot replaces it when a keyword such as
            // NOT is seen, and rulePostProcessing removes it if it ends up holding a single child.
            root_0 = (CommonTree)adaptor.nil();

            // optional leading NOT becomes the root
            int alt1=2;
            int LA1_0 = input.LA(1);

            if ( (LA1_0==NOT) ) {
                alt1=1;
            }
            switch (alt1) {
                case 1 :
                    {
                    NOT1=(Token)match(input,NOT,FOLLOW_NOT_in_unar478); 
                    NOT1_tree = (CommonTree)adaptor.create(NOT1);
                    // becomeRoot moves the nil root's children under NOT, so NOT has to become the
                    // root before element is parsed for the element to land as NOT's child.
                    root_0 = (CommonTree)adaptor.becomeRoot(NOT1_tree, root_0);


                    }
                    break;

            }


            // The follow set is pushed so that a recovery inside element can resynchronise on what
            // may come after it here. element catches its own errors and always returns, so the
            // pop below is always reached and the follow stack stays balanced.
            pushFollow(FOLLOW_element_in_unar482);
            element2=element();

            // Pops the follow set pushed just before the call; leaving it out would make later
            // recoveries resynchronise on stale follow sets.
            state._fsp--;

            adaptor.addChild(root_0, element2.getTree());



            }

            // LT(-1) is the last token consumed, which closes the span of this rule.
            _retval.stop = input.LT(-1);

            // With CommonTreeAdaptor a nil root with one child becomes that child, and a nil root
            // with no children becomes null. A nil root with several children stays as a list
            // node.
            _retval.unarTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    // The token index range stored on the tree lets later code map any node back
                    // to the text it came from.
                    adaptor.setTokenBoundaries(_retval.unarTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            // reportError counts the error and prints it unless the parser is already in
            // error-recovery mode. recover skips input up to a token that may follow one of the
            // active rules. The rule's tree is then replaced by an error node covering start to
            // the last consumed token, so the caller still gets a tree and keeps parsing.
            reportError(re);
            recover(input,re);
	    _retval.unarTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }
    /**
     * Parses unar ((AND|OR) unar)* from left to right with one precedence level for both
     * operators, and each operator becomes the root over everything parsed so far. For example a
     * AND b OR c gives (OR (AND a b) c), and a OR b AND c gives (AND (OR a b) c). Parentheses
     * through element are the only way to group differently.
     */
    public final logic_return logic() throws RecognitionException {
        logic_return _retval = new logic_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token AND4 = null;
        Token OR5 = null;
        unar_return unar3 = null;

        unar_return unar6 = null;


        CommonTree AND4_tree = null;
        CommonTree OR5_tree = null;

        try {
            {
            root_0 = (CommonTree)adaptor.nil();

            pushFollow(FOLLOW_unar_in_logic449);
            unar3=unar();

            state._fsp--;

            // The first operand sits under the nil root so that the first operator's becomeRoot
            // pulls it in as that operator's left child.
            adaptor.addChild(root_0, unar3.getTree());

            // each AND / OR becomes the new root over what was parsed so far
            loop3:
            do {
                int alt3=2;
                int LA3_0 = input.LA(1);

                // The loop goes on only while the next token is AND or OR. Any other token,
                // including the RP that closes an enclosing group in element, ends the chain and
                // hands control back.
                if ( (LA3_0==AND||LA3_0==OR) ) {
                    alt3=1;
                }


                switch (alt3) {
                case 1 :
                    {
                    int alt2=2;
                    int LA2_0 = input.LA(1);

                    if ( (LA2_0==AND) ) {
                        alt2=1;
                    }
                    else if ( (LA2_0==OR) ) {
                        alt2=2;
                    }
                    else {
                        NoViableAltException nvae =
                            new NoViableAltException("", 2, 0, input);

                        throw nvae;

                    }
                    switch (alt2) {
                        case 1 :
                            {
                            AND4=(Token)match(input,AND,FOLLOW_AND_in_logic453); 
                            AND4_tree = (CommonTree)adaptor.create(AND4);
                            // root_0 is reassigned, so after two operators the earlier operator
                            // node becomes the left child of the later one, which gives the
                            // left-associative shape.
                            root_0 = (CommonTree)adaptor.becomeRoot(AND4_tree, root_0);


                            }
                            break;
                        case 2 :
                            {
                            OR5=(Token)match(input,OR,FOLLOW_OR_in_logic458); 
                            OR5_tree = (CommonTree)adaptor.create(OR5);
                            root_0 = (CommonTree)adaptor.becomeRoot(OR5_tree, root_0);


                            }
                            break;

                    }


                    // Every operator needs a right operand. A trailing AND with nothing usable
                    // after it makes element fail with NoViableAltException, and the error node it
                    // returns becomes this child.
                    pushFollow(FOLLOW_unar_in_logic462);
                    unar6=unar();

                    state._fsp--;

                    adaptor.addChild(root_0, unar6.getTree());


                    }
                    break;

                default :
                    break loop3;
                }
            } while (true);


            }

            _retval.stop = input.LT(-1);

            _retval.logicTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.logicTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    // Any partly built operator tree held in root_0 is discarded and only the error node is
	    // returned.
	    _retval.logicTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }
    /**
     * Parses SECTION LP STRING RP into a SECTION node with the string as its only child. iql calls
     * it only after seeing DOT SECTION, so the keyword match normally succeeds and errors come
     * from the argument list.
     */
    public final section_return section() throws RecognitionException {
        section_return _retval = new section_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token SECTION12 = null;
        Token LP13 = null;
        Token STRING14 = null;
        Token RP15 = null;

        CommonTree SECTION12_tree = null;
        CommonTree STRING14_tree = null;

        try {
            {
            root_0 = (CommonTree)adaptor.nil();

            SECTION12=(Token)match(input,SECTION,FOLLOW_SECTION_in_section614); 
            SECTION12_tree = (CommonTree)adaptor.create(SECTION12);
            root_0 = (CommonTree)adaptor.becomeRoot(SECTION12_tree, root_0);


            // LP and RP are matched only to check the syntax; their tokens are never added to the
            // tree, which holds just the keyword and its string.
            LP13=(Token)match(input,LP,FOLLOW_LP_in_section617); 

            STRING14=(Token)match(input,STRING,FOLLOW_STRING_in_section620); 
            STRING14_tree = (CommonTree)adaptor.create(STRING14);
            adaptor.addChild(root_0, STRING14_tree);


            RP15=(Token)match(input,RP,FOLLOW_RP_in_section622); 

            }

            _retval.stop = input.LT(-1);

            _retval.sectionTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.sectionTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    _retval.sectionTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }
    /**
     * Parses one of EVENT_FIELD, ATTRIBUTE_DATA_FIELD or SESSION_FIELD with a string argument, an
     * optional comma and BOOLEAN, and then optionally a dotted comparison from contains. The
     * keyword is the root and its children are, in order, the string, the boolean if present and
     * the comparison tree if present. For example EVENT_FIELD LP STRING ',' BOOLEAN RP DOT EQ LP
     * NUMBER RP gives (EVENT_FIELD s b (EQ n)).
     */
    public final fields_return fields() throws RecognitionException {
        fields_return _retval = new fields_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token EVENT_FIELD27 = null;
        Token LP28 = null;
        Token STRING29 = null;
        Token COMMA30 = null;
        Token BOOLEAN31 = null;
        Token RP32 = null;
        Token ATTRIBUTE_DATA_FIELD34 = null;
        Token LP35 = null;
        Token STRING36 = null;
        Token COMMA37 = null;
        Token BOOLEAN38 = null;
        Token RP39 = null;
        Token SESSION_FIELD41 = null;
        Token LP42 = null;
        Token STRING43 = null;
        Token COMMA44 = null;
        Token BOOLEAN45 = null;
        Token RP46 = null;
        Token DOT47 = null;
        contains_return contains48 = null;


        CommonTree EVENT_FIELD27_tree = null;
        CommonTree STRING29_tree = null;
        CommonTree BOOLEAN31_tree = null;
        CommonTree ATTRIBUTE_DATA_FIELD34_tree = null;
        CommonTree STRING36_tree = null;
        CommonTree BOOLEAN38_tree = null;
        CommonTree SESSION_FIELD41_tree = null;
        CommonTree STRING43_tree = null;
        CommonTree BOOLEAN45_tree = null;

        try {
            {
            root_0 = (CommonTree)adaptor.nil();

            // The three branches differ only in their keyword. One token of lookahead picks the
            // branch, and any other token throws NoViableAltException, which this rule's handler
            // turns into an error node.
            int alt8=3;
            switch ( input.LA(1) ) {
            case EVENT_FIELD:
                {
                alt8=1;
                }
                break;
            case ATTRIBUTE_DATA_FIELD:
                {
                alt8=2;
                }
                break;
            case SESSION_FIELD:
                {
                alt8=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 14, 0, input);

                throw nvae;

            }

            switch (alt8) {
                case 1 :
                    {
                    EVENT_FIELD27=(Token)match(input,EVENT_FIELD,FOLLOW_EVENT_FIELD_in_fields670); 
                    EVENT_FIELD27_tree = (CommonTree)adaptor.create(EVENT_FIELD27);
                    root_0 = (CommonTree)adaptor.becomeRoot(EVENT_FIELD27_tree, root_0);


                    LP28=(Token)match(input,LP,FOLLOW_LP_in_fields673); 

                    STRING29=(Token)match(input,STRING,FOLLOW_STRING_in_fields676); 
                    STRING29_tree = (CommonTree)adaptor.create(STRING29);
                    adaptor.addChild(root_0, STRING29_tree);


                    // The comma is consumed only as the way to reach BOOLEAN, so a comma followed
                    // by anything else fails at the BOOLEAN match.
                    int alt5=2;
                    int LA5_0 = input.LA(1);

                    if ( (LA5_0==T__46) ) {
                        alt5=1;
                    }
                    switch (alt5) {
                        case 1 :
                            {
                            COMMA30=(Token)match(input,T__46,FOLLOW_46_in_fields680); 

                            BOOLEAN31=(Token)match(input,BOOLEAN,FOLLOW_BOOLEAN_in_fields682); 
                            BOOLEAN31_tree = (CommonTree)adaptor.create(BOOLEAN31);
                            adaptor.addChild(root_0, BOOLEAN31_tree);


                            }
                            break;

                    }


                    // After RP the field is complete and may stand alone; the optional comparison
                    // check that follows applies to all three branches alike.
                    RP32=(Token)match(input,RP,FOLLOW_RP_in_fields686); 

                    }
                    break;
                case 2 :
                    {
                    // Same shape as the EVENT_FIELD branch; only the root token type differs, so
                    // later tree walkers tell the three field kinds apart by the root type alone.
                    ATTRIBUTE_DATA_FIELD34=(Token)match(input,ATTRIBUTE_DATA_FIELD,FOLLOW_ATTRIBUTE_DATA_FIELD_in_fields709); 
                    ATTRIBUTE_DATA_FIELD34_tree = (CommonTree)adaptor.create(ATTRIBUTE_DATA_FIELD34);
                    root_0 = (CommonTree)adaptor.becomeRoot(ATTRIBUTE_DATA_FIELD34_tree, root_0);


                    LP35=(Token)match(input,LP,FOLLOW_LP_in_fields712); 

                    STRING36=(Token)match(input,STRING,FOLLOW_STRING_in_fields715); 
                    STRING36_tree = (CommonTree)adaptor.create(STRING36);
                    adaptor.addChild(root_0, STRING36_tree);


                    int alt6=2;
                    int LA6_0 = input.LA(1);

                    if ( (LA6_0==T__46) ) {
                        alt6=1;
                    }
                    switch (alt6) {
                        case 1 :
                            {
                            COMMA37=(Token)match(input,T__46,FOLLOW_46_in_fields718); 

                            BOOLEAN38=(Token)match(input,BOOLEAN,FOLLOW_BOOLEAN_in_fields720); 
                            BOOLEAN38_tree = (CommonTree)adaptor.create(BOOLEAN38);
                            adaptor.addChild(root_0, BOOLEAN38_tree);


                            }
                            break;

                    }


                    RP39=(Token)match(input,RP,FOLLOW_RP_in_fields725); 

                    }
                    break;
                case 3 :
                    {
                    SESSION_FIELD41=(Token)match(input,SESSION_FIELD,FOLLOW_SESSION_FIELD_in_fields744); 
                    SESSION_FIELD41_tree = (CommonTree)adaptor.create(SESSION_FIELD41);
                    root_0 = (CommonTree)adaptor.becomeRoot(SESSION_FIELD41_tree, root_0);


                    LP42=(Token)match(input,LP,FOLLOW_LP_in_fields748); 

                    STRING43=(Token)match(input,STRING,FOLLOW_STRING_in_fields751); 
                    STRING43_tree = (CommonTree)adaptor.create(STRING43);
                    adaptor.addChild(root_0, STRING43_tree);


                    int alt7=2;
                    int LA7_0 = input.LA(1);

                    if ( (LA7_0==T__46) ) {
                        alt7=1;
                    }
                    switch (alt7) {
                        case 1 :
                            {
                            COMMA44=(Token)match(input,T__46,FOLLOW_46_in_fields755); 

                            BOOLEAN45=(Token)match(input,BOOLEAN,FOLLOW_BOOLEAN_in_fields757); 
                            BOOLEAN45_tree = (CommonTree)adaptor.create(BOOLEAN45);
                            adaptor.addChild(root_0, BOOLEAN45_tree);


                            }
                            break;

                    }


                    RP46=(Token)match(input,RP,FOLLOW_RP_in_fields761); 

                    }
                    break;

            }


            // optional DOT contains, taken only when a comparison operator follows the DOT
            int alt9=2;
            int LA9_0 = input.LA(1);

            if ( (LA9_0==DOT) ) {
                // The second token decides. A DOT followed by a comparison keyword belongs to this
                // field, while a DOT followed by another field keyword, IN_LAST, BETWEEN_DATES or
                // a get keyword is left unread for iql.
                int LA9_1 = input.LA(2);

                // These range tests rely on CONTAIN/CONTAINS, ENDS/EQ, GT/GTE and LTE/LT_ having
                // adjacent type numbers. Together with NEQ, REGEX and STARTS they are exactly the
                // tokens that contains() can start with, so this list and that method must change
                // together.
                if ( ((LA9_1>=CONTAIN && LA9_1<=CONTAINS)||(LA9_1>=ENDS && LA9_1<=EQ)||(LA9_1>=GT && LA9_1<=GTE)||(LA9_1>=LTE && LA9_1<=LT_)||LA9_1==NEQ||LA9_1==REGEX||LA9_1==STARTS) ) {
                    alt9=1;
                }
            }
            switch (alt9) {
                case 1 :
                    {
                    DOT47=(Token)match(input,DOT,FOLLOW_DOT_in_fields766); 

                    pushFollow(FOLLOW_contains_in_fields769);
                    contains48=contains();

                    state._fsp--;

                    // The comparison becomes the last child of the field keyword node, not a
                    // separate part of the iql chain, so at most one comparison belongs to each
                    // field.
                    adaptor.addChild(root_0, contains48.getTree());


                    }
                    break;

            }


            }

            _retval.stop = input.LT(-1);

            _retval.fieldsTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.fieldsTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    // The error node covers everything from the field keyword to the last consumed token,
	    // including any comparison already read.
	    _retval.fieldsTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }
    /**
     * Parses COLLECT_APP LP STRING RP into a COLLECT_APP node holding the string. iql then uses
     * this node as the root of the whole chain, so the chain's later parts come after the string
     * among its children.
     */
    public final collectApp_return collectApp() throws RecognitionException {
        collectApp_return _retval = new collectApp_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token COLLECT_APP1 = null;
        Token LP2 = null;
        Token STRING3 = null;
        Token RP4 = null;

        CommonTree COLLECT_APP1_tree = null;
        CommonTree STRING3_tree = null;

        try {
            {
            root_0 = (CommonTree)adaptor.nil();

            COLLECT_APP1=(Token)match(input,COLLECT_APP,FOLLOW_COLLECT_APP_in_collectApp584); 
            COLLECT_APP1_tree = (CommonTree)adaptor.create(COLLECT_APP1);
            // At this point root_0 is an empty nil node, so becomeRoot just makes the COLLECT_APP
            // node the root.
            root_0 = (CommonTree)adaptor.becomeRoot(COLLECT_APP1_tree, root_0);


            LP2=(Token)match(input,LP,FOLLOW_LP_in_collectApp587); 

            STRING3=(Token)match(input,STRING,FOLLOW_STRING_in_collectApp590); 
            STRING3_tree = (CommonTree)adaptor.create(STRING3);
            adaptor.addChild(root_0, STRING3_tree);


            RP4=(Token)match(input,RP,FOLLOW_RP_in_collectApp592); 

            }

            _retval.stop = input.LT(-1);

            _retval.collectAppTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.collectAppTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    _retval.collectAppTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }

    /**
     * Parses one or more logic expressions placed side by side. With one expression the nil root
     * collapses to that expression's tree; with two or more the result stays a nil list node whose
     * children are the expressions, e.g. two adjacent parenthesised groups give a nil node with
     * two children. Parsing stops at the first token that cannot start an expression and does not
     * require end of input, so any later tokens stay unread in the stream.
     */
    public final prog_return prog() throws RecognitionException {
        prog_return _retval = new prog_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        logic_return logic7 = null;



        try {
            {
            root_0 = (CommonTree)adaptor.nil();

            // one or more logic expressions
            int cnt1=0;
            loop1:
            do {
                int alt1=2;
                int LA1_0 = input.LA(1);

                // COLLECT_APP, LP and NOT are the only tokens that can start unar, so anything
                // else ends the sequence.
                if ( (LA1_0==COLLECT_APP||LA1_0==LP||LA1_0==NOT) ) {
                    alt1=1;
                }


                switch (alt1) {
                case 1 :
                    {

                    pushFollow(FOLLOW_logic_in_prog436);
                    logic7=logic();

                    state._fsp--;

                    // Expressions without an operator between them become siblings here rather
                    // than being joined by AND or OR.
                    adaptor.addChild(root_0, logic7.getTree());

                    }
                    break;

                default :
                    // cnt1 counts the expressions parsed. Meeting a token that cannot start one
                    // before any were parsed, for example on an empty stream, raises
                    // EarlyExitException, which the handler below turns into an error node.
                    if ( cnt1 >= 1 ) break loop1;
                        EarlyExitException eee =
                            new EarlyExitException(1, input);
                        throw eee;
                }
                cnt1++;
            } while (true);


            }

            _retval.stop = input.LT(-1);

            _retval.progTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.progTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    _retval.progTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }

    /**
     * Parses collectApp followed by optional dotted parts in a fixed order: at most one section,
     * at most one event, any number of fields, at most one sort and at most one get. Each part's
     * tree becomes a child of the COLLECT_APP node, so COLLECT_APP(a).SECTION(b).EVENT(c) gives
     * (COLLECT_APP a (SECTION b) (EVENT c)). A part out of order is not skipped: a section after
     * an event reaches the final DOT check, is sent to get, and get rejects it with an error node.
     */
    public final iql_return iql() throws RecognitionException {
        iql_return _retval = new iql_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token DOT10 = null;
        Token DOT11 = null;
        Token DOT13 = null;
        Token DOT15 = null;
        Token DOT16 = null;
        collectApp_return collectApp8 = null;

        section_return section9 = null;

        event_return event12 = null;

        fields_return fields14 = null;

        sort_return sort17 = null;

        get_return get19 = null;


        try {
            {
            root_0 = (CommonTree)adaptor.nil();

            pushFollow(FOLLOW_collectApp_in_iql521);
            collectApp8=collectApp();

            state._fsp--;

            // becomeRoot here receives a whole subtree: the COLLECT_APP node returned by
            // collectApp replaces the empty nil root, and every later part is added next to its
            // string child.
            root_0 = (CommonTree)adaptor.becomeRoot(collectApp8.getTree(), root_0);

            int alt10=2;
            int LA10_0 = input.LA(1);

            // Every part begins with DOT, so each optional part peeks two tokens ahead and
            // consumes the DOT only when the token after it names that part; otherwise the DOT is
            // left for the next check.
            if ( (LA10_0==DOT) ) {
                int LA10_1 = input.LA(2);

                if ( (LA10_1==SECTION) ) {
                    alt10=1;
                }
            }
            switch (alt10) {
                case 1 :
                    {
                    DOT10=(Token)match(input,DOT,FOLLOW_DOT_in_iql525); 

                    pushFollow(FOLLOW_section_in_iql528);
                    section9=section();

                    state._fsp--;

                    adaptor.addChild(root_0, section9.getTree());

                    }
                    break;

            }


            int alt11=2;
            int LA11_0 = input.LA(1);

            if ( (LA11_0==DOT) ) {
                int LA11_1 = input.LA(2);

                if ( (LA11_1==EVENT) ) {
                    alt11=1;
                }
            }
            switch (alt11) {
                case 1 :
                    {
                    DOT11=(Token)match(input,DOT,FOLLOW_DOT_in_iql533); 

                    pushFollow(FOLLOW_event_in_iql536);
                    event12=event();

                    state._fsp--;

                    adaptor.addChild(root_0, event12.getTree());

                    }
                    break;

            }


            // Fields may repeat. A field's own trailing comparison has already been consumed
            // inside fields, so the next DOT seen here starts a new part.
            loop12:
            do {
                int alt12=2;
                int LA12_0 = input.LA(1);

                if ( (LA12_0==DOT) ) {
                    int LA12_1 = input.LA(2);

                    if ( (LA12_1==ATTRIBUTE_DATA_FIELD||LA12_1==EVENT_FIELD||LA12_1==SESSION_FIELD) ) {
                        alt12=1;
                    }


                }


                switch (alt12) {
                case 1 :
                    {
                    DOT13=(Token)match(input,DOT,FOLLOW_DOT_in_iql540); 

                    pushFollow(FOLLOW_fields_in_iql543);
                    fields14=fields();

                    state._fsp--;

                    // Fields keep their source order among the COLLECT_APP node's children, after
                    // any section and event.
                    adaptor.addChild(root_0, fields14.getTree());

                    }
                    break;

                default :
                    break loop12;
                }
            } while (true);


            int alt13=2;
            int LA13_0 = input.LA(1);

            if ( (LA13_0==DOT) ) {
                int LA13_1 = input.LA(2);

                // Only one sort is read. A second IN_LAST or BETWEEN_DATES part falls through to
                // the get check below and fails there.
                if ( (LA13_1==IN_LAST||LA13_1==BETWEEN_DATES) ) {
                    alt13=1;
                }
            }
            switch (alt13) {
                case 1 :
                    {
                    DOT15=(Token)match(input,DOT,FOLLOW_DOT_in_iql548); 

                    pushFollow(FOLLOW_sort_in_iql551);
                    sort17=sort();

                    state._fsp--;

                    adaptor.addChild(root_0, sort17.getTree());

                    }
                    break;

            }


            // any remaining DOT must start a get
            int alt14=2;
            int LA14_0 = input.LA(1);

            if ( (LA14_0==DOT) ) {
                alt14=1;
            }
            switch (alt14) {
                case 1 :
                    {
                    DOT16=(Token)match(input,DOT,FOLLOW_DOT_in_iql556); 

                    pushFollow(FOLLOW_get_in_iql559);
                    get19=get();

                    state._fsp--;

                    adaptor.addChild(root_0, get19.getTree());

                    }
                    break;

            }


            }

            _retval.stop = input.LT(-1);

            _retval.iqlTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.iqlTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    _retval.iqlTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }

    /**
     * Chooses with one token: COLLECT_APP starts an iql chain and LP starts a parenthesised logic
     * expression. The parentheses are matched but not kept, so grouping shows only in the tree
     * shape, e.g. LP a OR b RP AND c yields (AND (OR a b) c). Any other token raises
     * NoViableAltException, and that is how a missing operand after NOT, AND or OR gets reported.
     */
    public final element_return element() throws RecognitionException {
        element_return _retval = new element_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token LP21 = null;
        Token RP23 = null;
        iql_return iql20 = null;

        logic_return logic22 = null;


        try {
            int alt16=2;
            int LA16_0 = input.LA(1);

            if ( (LA16_0==COLLECT_APP) ) {
                alt16=1;
            }
            else if ( (LA16_0==LP) ) {
                alt16=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 5, 0, input);

                throw nvae;

            }
            switch (alt16) {
                case 1 :
                    {
                    // The nil root is created inside each branch, so on the error path root_0
                    // stays null; the handler replaces the tree in that case anyway.
                    root_0 = (CommonTree)adaptor.nil();

                    pushFollow(FOLLOW_iql_in_element500);
                    iql20=iql();

                    state._fsp--;

                    adaptor.addChild(root_0, iql20.getTree());

                    }
                    break;
                case 2 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    // Recursing into logic lets parentheses nest to any depth. Each level pushes
                    // another follow set, so the follow stack grows with the nesting.
                    LP21=(Token)match(input,LP,FOLLOW_LP_in_element506); 

                    pushFollow(FOLLOW_logic_in_element509);
                    logic22=logic();

                    state._fsp--;

                    adaptor.addChild(root_0, logic22.getTree());

                    // If the closing RP is absent, match first tries ANTLR's single-token recovery
                    // and otherwise throws into the handler below, which discards the inner tree
                    // already added.
                    RP23=(Token)match(input,RP,FOLLOW_RP_in_element511); 

                    }
                    break;

            }
            _retval.stop = input.LT(-1);

            _retval.elementTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.elementTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    _retval.elementTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }

    /**
     * Parses EVENT LP STRING RP into an EVENT node with the string as its child, the same shape
     * that section and collectApp build.
     */
    public final event_return event() throws RecognitionException {
        event_return _retval = new event_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token EVENT24 = null;
        Token LP25 = null;
        Token STRING26 = null;
        Token RP27 = null;

        CommonTree EVENT24_tree = null;
        CommonTree STRING26_tree = null;

        try {
            {
            root_0 = (CommonTree)adaptor.nil();

            EVENT24=(Token)match(input,EVENT,FOLLOW_EVENT_in_event645); 
            EVENT24_tree = (CommonTree)adaptor.create(EVENT24);
            root_0 = (CommonTree)adaptor.becomeRoot(EVENT24_tree, root_0);


            LP25=(Token)match(input,LP,FOLLOW_LP_in_event648); 

            STRING26=(Token)match(input,STRING,FOLLOW_STRING_in_event651); 
            STRING26_tree = (CommonTree)adaptor.create(STRING26);
            adaptor.addChild(root_0, STRING26_tree);


            RP27=(Token)match(input,RP,FOLLOW_RP_in_event653); 

            }

            _retval.stop = input.LT(-1);

            _retval.eventTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.eventTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    _retval.eventTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }

    /**
     * Parses one comparison. CONTAINS, CONTAIN, STARTS and ENDS take one string; REGEX takes a
     * string and an optional second string after a comma; EQ and NEQ take one BOOLEAN, NUMBER or
     * STRING; LT_, LTE, GT and GTE take one NUMBER. The operator becomes the root with its
     * arguments as children in source order, e.g. REGEX LP STRING ',' STRING RP gives (REGEX s1
     * s2).
     */
    public final contains_return contains() throws RecognitionException {
        contains_return _retval = new contains_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token CONTAINS52 = null;
        Token CONTAIN53 = null;
        Token LP54 = null;
        Token STRING55 = null;
        Token RP56 = null;
        Token REGEX57 = null;
        Token LP58 = null;
        Token STRING59 = null;
        Token COMMA60 = null;
        Token STRING61 = null;
        Token RP62 = null;
        Token STARTS63 = null;
        Token LP64 = null;
        Token STRING65 = null;
        Token RP66 = null;
        Token ENDS67 = null;
        Token LP68 = null;
        Token STRING69 = null;
        Token RP70 = null;
        Token NEQ71 = null;
        Token LP72 = null;
        Token set73 = null;
        Token RP74 = null;
        Token EQ75 = null;
        Token LP76 = null;
        Token set77 = null;
        Token RP78 = null;
        Token LT_79 = null;
        Token LP80 = null;
        Token NUMBER81 = null;
        Token RP82 = null;
        Token LTE83 = null;
        Token LP84 = null;
        Token NUMBER85 = null;
        Token RP86 = null;
        Token GT87 = null;
        Token LP88 = null;
        Token NUMBER89 = null;
        Token RP90 = null;
        Token GTE91 = null;
        Token LP92 = null;
        Token NUMBER93 = null;
        Token RP94 = null;

        CommonTree CONTAINS52_tree = null;
        CommonTree CONTAIN53_tree = null;
        CommonTree STRING55_tree = null;
        CommonTree REGEX57_tree = null;
        CommonTree STRING59_tree = null;
        CommonTree STRING61_tree = null;
        CommonTree STARTS63_tree = null;
        CommonTree STRING65_tree = null;
        CommonTree ENDS67_tree = null;
        CommonTree STRING69_tree = null;
        CommonTree NEQ71_tree = null;
        CommonTree EQ75_tree = null;
        CommonTree LT_79_tree = null;
        CommonTree NUMBER81_tree = null;
        CommonTree LTE83_tree = null;
        CommonTree NUMBER85_tree = null;
        CommonTree GT87_tree = null;
        CommonTree NUMBER89_tree = null;
        CommonTree GTE91_tree = null;
        CommonTree NUMBER93_tree = null;

        try {
            // alt19 starts at the last branch, but the switch either sets it from the current
            // token or throws, so the second switch always runs the branch that matches the
            // current token.
            int alt19=10;
            switch ( input.LA(1) ) {
            // CONTAINS and CONTAIN share one branch. The nested choice below only picks which of
            // the two becomes the root, so the tree still records which keyword was written.
            case CONTAINS:
            case CONTAIN:
                {
                alt19=1;
                }
                break;
            case REGEX:
                {
                alt19=2;
                }
                break;
            case STARTS:
                {
                alt19=3;
                }
                break;
            case ENDS:
                {
                alt19=4;
                }
                break;
            case NEQ:
                {
                alt19=5;
                }
                break;
            case EQ:
                {
                alt19=6;
                }
                break;
            case LT_:
                {
                alt19=7;
                }
                break;
            case LTE:
                {
                alt19=8;
                }
                break;
            case GT:
                {
                alt19=9;
                }
                break;
            case GTE:
                {
                alt19=10;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 23, 0, input);

                throw nvae;

            }

            switch (alt19) {
                case 1 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    int alt17=2;
                    int LA17_0 = input.LA(1);

                    if ( (LA17_0==CONTAINS) ) {
                        alt17=1;
                    }
                    else if ( (LA17_0==CONTAIN) ) {
                        alt17=2;
                    }
                    else {
                        NoViableAltException nvae =
                            new NoViableAltException("", 21, 0, input);

                        throw nvae;

                    }
                    switch (alt17) {
                        case 1 :
                            {
                            CONTAINS52=(Token)match(input,CONTAINS,FOLLOW_CONTAINS_in_contains906); 
                            CONTAINS52_tree = (CommonTree)adaptor.create(CONTAINS52);
                            root_0 = (CommonTree)adaptor.becomeRoot(CONTAINS52_tree, root_0);


                            }
                            break;
                        case 2 :
                            {
                            CONTAIN53=(Token)match(input,CONTAIN,FOLLOW_CONTAIN_in_contains909); 
                            CONTAIN53_tree = (CommonTree)adaptor.create(CONTAIN53);
                            root_0 = (CommonTree)adaptor.becomeRoot(CONTAIN53_tree, root_0);


                            }
                            break;

                    }


                    LP54=(Token)match(input,LP,FOLLOW_LP_in_contains913); 

                    STRING55=(Token)match(input,STRING,FOLLOW_STRING_in_contains916); 
                    STRING55_tree = (CommonTree)adaptor.create(STRING55);
                    adaptor.addChild(root_0, STRING55_tree);


                    RP56=(Token)match(input,RP,FOLLOW_RP_in_contains918); 

                    }
                    break;
                case 2 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    REGEX57=(Token)match(input,REGEX,FOLLOW_REGEX_in_contains928); 
                    REGEX57_tree = (CommonTree)adaptor.create(REGEX57);
                    root_0 = (CommonTree)adaptor.becomeRoot(REGEX57_tree, root_0);


                    LP58=(Token)match(input,LP,FOLLOW_LP_in_contains931); 

                    STRING59=(Token)match(input,STRING,FOLLOW_STRING_in_contains934); 
                    STRING59_tree = (CommonTree)adaptor.create(STRING59);
                    adaptor.addChild(root_0, STRING59_tree);


                    // The second string is added only when a comma follows the first; without it
                    // the REGEX node has a single child.
                    int alt18=2;
                    int LA18_0 = input.LA(1);

                    if ( (LA18_0==T__46) ) {
                        alt18=1;
                    }
                    switch (alt18) {
                        case 1 :
                            {
                            COMMA60=(Token)match(input,T__46,FOLLOW_46_in_contains937); 

                            STRING61=(Token)match(input,STRING,FOLLOW_STRING_in_contains939); 
                            STRING61_tree = (CommonTree)adaptor.create(STRING61);
                            adaptor.addChild(root_0, STRING61_tree);


                            }
                            break;

                    }


                    RP62=(Token)match(input,RP,FOLLOW_RP_in_contains942); 

                    }
                    break;
                case 3 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    STARTS63=(Token)match(input,STARTS,FOLLOW_STARTS_in_contains949); 
                    STARTS63_tree = (CommonTree)adaptor.create(STARTS63);
                    root_0 = (CommonTree)adaptor.becomeRoot(STARTS63_tree, root_0);


                    LP64=(Token)match(input,LP,FOLLOW_LP_in_contains952); 

                    STRING65=(Token)match(input,STRING,FOLLOW_STRING_in_contains955); 
                    STRING65_tree = (CommonTree)adaptor.create(STRING65);
                    adaptor.addChild(root_0, STRING65_tree);


                    RP66=(Token)match(input,RP,FOLLOW_RP_in_contains957); 

                    }
                    break;
                case 4 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    ENDS67=(Token)match(input,ENDS,FOLLOW_ENDS_in_contains965); 
                    ENDS67_tree = (CommonTree)adaptor.create(ENDS67);
                    root_0 = (CommonTree)adaptor.becomeRoot(ENDS67_tree, root_0);


                    LP68=(Token)match(input,LP,FOLLOW_LP_in_contains968); 

                    STRING69=(Token)match(input,STRING,FOLLOW_STRING_in_contains971); 
                    STRING69_tree = (CommonTree)adaptor.create(STRING69);
                    adaptor.addChild(root_0, STRING69_tree);


                    RP70=(Token)match(input,RP,FOLLOW_RP_in_contains973); 

                    }
                    break;
                case 5 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    NEQ71=(Token)match(input,NEQ,FOLLOW_NEQ_in_contains981); 
                    NEQ71_tree = (CommonTree)adaptor.create(NEQ71);
                    root_0 = (CommonTree)adaptor.becomeRoot(NEQ71_tree, root_0);


                    LP72=(Token)match(input,LP,FOLLOW_LP_in_contains984); 

                    // value may be a BOOLEAN, NUMBER or STRING
                    set73=(Token)input.LT(1);
                    // The value set is tested by hand instead of with match. On success the token
                    // is consumed and turned into a child directly, and state.errorRecovery is
                    // cleared the same way a successful match clears it, so later errors are
                    // reported again.
                    if ( input.LA(1)==BOOLEAN||input.LA(1)==NUMBER||input.LA(1)==STRING ) {
                        input.consume();
                        adaptor.addChild(root_0, (CommonTree)adaptor.create(set73));
                        state.errorRecovery=false;
                    }
                    else {
                        // The exception carries a null expected set, so its message cannot list
                        // the accepted value types.
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        throw mse;
                    }


                    RP74=(Token)match(input,RP,FOLLOW_RP_in_contains996); 

                    }
                    break;
                case 6 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    EQ75=(Token)match(input,EQ,FOLLOW_EQ_in_contains1004); 
                    EQ75_tree = (CommonTree)adaptor.create(EQ75);
                    root_0 = (CommonTree)adaptor.becomeRoot(EQ75_tree, root_0);


                    LP76=(Token)match(input,LP,FOLLOW_LP_in_contains1008); 

                    // value may be a BOOLEAN, NUMBER or STRING
                    set77=(Token)input.LT(1);
                    // Same hand-written set test as the NEQ branch; change both together if the
                    // accepted value types change.
                    if ( input.LA(1)==BOOLEAN||input.LA(1)==NUMBER||input.LA(1)==STRING ) {
                        input.consume();
                        adaptor.addChild(root_0, (CommonTree)adaptor.create(set77));
                        state.errorRecovery=false;
                    }
                    else {
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        throw mse;
                    }


                    RP78=(Token)match(input,RP,FOLLOW_RP_in_contains1021); 

                    }
                    break;
                case 7 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    LT_79=(Token)match(input,LT_,FOLLOW_LT__in_contains1029); 
                    LT_79_tree = (CommonTree)adaptor.create(LT_79);
                    root_0 = (CommonTree)adaptor.becomeRoot(LT_79_tree, root_0);


                    LP80=(Token)match(input,LP,FOLLOW_LP_in_contains1032); 

                    // Ordering comparisons accept only NUMBER, so LT_ with a STRING argument fails
                    // at this match even though EQ would accept the same argument.
                    NUMBER81=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_contains1035); 
                    NUMBER81_tree = (CommonTree)adaptor.create(NUMBER81);
                    adaptor.addChild(root_0, NUMBER81_tree);


                    RP82=(Token)match(input,RP,FOLLOW_RP_in_contains1037); 

                    }
                    break;
                case 8 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    LTE83=(Token)match(input,LTE,FOLLOW_LTE_in_contains1045); 
                    LTE83_tree = (CommonTree)adaptor.create(LTE83);
                    root_0 = (CommonTree)adaptor.becomeRoot(LTE83_tree, root_0);


                    LP84=(Token)match(input,LP,FOLLOW_LP_in_contains1048); 

                    NUMBER85=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_contains1051); 
                    NUMBER85_tree = (CommonTree)adaptor.create(NUMBER85);
                    adaptor.addChild(root_0, NUMBER85_tree);


                    RP86=(Token)match(input,RP,FOLLOW_RP_in_contains1053); 

                    }
                    break;
                case 9 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    GT87=(Token)match(input,GT,FOLLOW_GT_in_contains1061); 
                    GT87_tree = (CommonTree)adaptor.create(GT87);
                    root_0 = (CommonTree)adaptor.becomeRoot(GT87_tree, root_0);


                    LP88=(Token)match(input,LP,FOLLOW_LP_in_contains1064); 

                    NUMBER89=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_contains1067); 
                    NUMBER89_tree = (CommonTree)adaptor.create(NUMBER89);
                    adaptor.addChild(root_0, NUMBER89_tree);


                    RP90=(Token)match(input,RP,FOLLOW_RP_in_contains1069); 

                    }
                    break;
                case 10 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    GTE91=(Token)match(input,GTE,FOLLOW_GTE_in_contains1077); 
                    GTE91_tree = (CommonTree)adaptor.create(GTE91);
                    root_0 = (CommonTree)adaptor.becomeRoot(GTE91_tree, root_0);


                    LP92=(Token)match(input,LP,FOLLOW_LP_in_contains1080); 

                    NUMBER93=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_contains1083); 
                    NUMBER93_tree = (CommonTree)adaptor.create(NUMBER93);
                    adaptor.addChild(root_0, NUMBER93_tree);


                    RP94=(Token)match(input,RP,FOLLOW_RP_in_contains1085); 

                    }
                    break;

            }
            _retval.stop = input.LT(-1);

            _retval.containsTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.containsTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    // fields checks the keyword before calling this rule, so errors reaching here from fields
	    // come from the argument list rather than the operator.
	    _retval.containsTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }

    /**
     * Parses one of two time filters. IN_LAST takes a string, a comma and a number, plus an
     * optional second comma and number, giving (IN_LAST s n) or (IN_LAST s n1 n2). BETWEEN_DATES
     * takes exactly three strings separated by commas, giving (BETWEEN_DATES s1 s2 s3). Here
     * commas are required separators, unlike between get's repeated numbers, and they are dropped
     * from the tree.
     */
    public final sort_return sort() throws RecognitionException {
        sort_return _retval = new sort_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token IN_LAST95 = null;
        Token LP96 = null;
        Token STRING97 = null;
        Token COMMA98 = null;
        Token NUMBER99 = null;
        Token COMMA100 = null;
        Token NUMBER101 = null;
        Token RP102 = null;
        Token BETWEEN_DATES103 = null;
        Token LP104 = null;
        Token STRING105 = null;
        Token COMMA106 = null;
        Token STRING107 = null;
        Token COMMA108 = null;
        Token STRING109 = null;
        Token RP110 = null;

        CommonTree IN_LAST95_tree = null;
        CommonTree STRING97_tree = null;
        CommonTree NUMBER99_tree = null;
        CommonTree NUMBER101_tree = null;
        CommonTree BETWEEN_DATES103_tree = null;
        CommonTree STRING105_tree = null;
        CommonTree STRING107_tree = null;
        CommonTree STRING109_tree = null;

        try {
            int alt21=2;
            int LA21_0 = input.LA(1);

            if ( (LA21_0==IN_LAST) ) {
                alt21=1;
            }
            else if ( (LA21_0==BETWEEN_DATES) ) {
                alt21=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 17, 0, input);

                throw nvae;

            }
            switch (alt21) {
                case 1 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    IN_LAST95=(Token)match(input,IN_LAST,FOLLOW_IN_LAST_in_sort781); 
                    IN_LAST95_tree = (CommonTree)adaptor.create(IN_LAST95);
                    root_0 = (CommonTree)adaptor.becomeRoot(IN_LAST95_tree, root_0);


                    LP96=(Token)match(input,LP,FOLLOW_LP_in_sort784); 

                    STRING97=(Token)match(input,STRING,FOLLOW_STRING_in_sort787); 
                    STRING97_tree = (CommonTree)adaptor.create(STRING97);
                    adaptor.addChild(root_0, STRING97_tree);


                    // The first comma and number are mandatory, so IN_LAST with only a string
                    // fails at this match.
                    COMMA98=(Token)match(input,T__46,FOLLOW_46_in_sort789); 

                    NUMBER99=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_sort792); 
                    NUMBER99_tree = (CommonTree)adaptor.create(NUMBER99);
                    adaptor.addChild(root_0, NUMBER99_tree);


                    int alt20=2;
                    int LA20_0 = input.LA(1);

                    // A second number is read only when another comma follows; a comma followed by
                    // a non-number fails at the NUMBER match.
                    if ( (LA20_0==T__46) ) {
                        alt20=1;
                    }
                    switch (alt20) {
                        case 1 :
                            {
                            COMMA100=(Token)match(input,T__46,FOLLOW_46_in_sort795); 

                            NUMBER101=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_sort798); 
                            NUMBER101_tree = (CommonTree)adaptor.create(NUMBER101);
                            adaptor.addChild(root_0, NUMBER101_tree);


                            }
                            break;

                    }


                    RP102=(Token)match(input,RP,FOLLOW_RP_in_sort802); 

                    }
                    break;
                case 2 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    BETWEEN_DATES103=(Token)match(input,BETWEEN_DATES,FOLLOW_BETWEEN_DATES_in_sort813); 
                    BETWEEN_DATES103_tree = (CommonTree)adaptor.create(BETWEEN_DATES103);
                    root_0 = (CommonTree)adaptor.becomeRoot(BETWEEN_DATES103_tree, root_0);


                    LP104=(Token)match(input,LP,FOLLOW_LP_in_sort817); 

                    STRING105=(Token)match(input,STRING,FOLLOW_STRING_in_sort820); 
                    STRING105_tree = (CommonTree)adaptor.create(STRING105);
                    adaptor.addChild(root_0, STRING105_tree);


                    // BETWEEN_DATES has no optional part: it needs exactly two commas and three
                    // strings, and leaving out any of them ends the rule with an error node.
                    COMMA106=(Token)match(input,T__46,FOLLOW_46_in_sort822); 

                    STRING107=(Token)match(input,STRING,FOLLOW_STRING_in_sort826); 
                    STRING107_tree = (CommonTree)adaptor.create(STRING107);
                    adaptor.addChild(root_0, STRING107_tree);


                    COMMA108=(Token)match(input,T__46,FOLLOW_46_in_sort829); 

                    STRING109=(Token)match(input,STRING,FOLLOW_STRING_in_sort833); 
                    STRING109_tree = (CommonTree)adaptor.create(STRING109);
                    adaptor.addChild(root_0, STRING109_tree);


                    RP110=(Token)match(input,RP,FOLLOW_RP_in_sort835); 

                    }
                    break;

            }
            _retval.stop = input.LT(-1);

            _retval.sortTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.sortTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    _retval.sortTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }

    /**
     * Parses FREQUENCY with numeric arguments or EXISTS with empty parentheses. FREQUENCY accepts
     * an optional NUMBER and comma followed by one or more NUMBER tokens with no separators
     * between them, and every number becomes a child in source order.
     */
    public final get_return get() throws RecognitionException {
        get_return _retval = new get_return();
        _retval.start = input.LT(1);

        CommonTree root_0 = null;

        Token FREQUENCY111 = null;
        Token LP112 = null;
        Token NUMBER113 = null;
        Token COMMA114 = null;
        Token NUMBER115 = null;
        Token RP116 = null;
        Token EXISTS117 = null;
        Token LP118 = null;
        Token RP119 = null;

        CommonTree FREQUENCY111_tree = null;
        CommonTree NUMBER113_tree = null;
        CommonTree NUMBER115_tree = null;
        CommonTree EXISTS117_tree = null;

        try {
            int alt22=2;
            int LA22_0 = input.LA(1);

            if ( (LA22_0==FREQUENCY) ) {
                alt22=1;
            }
            else if ( (LA22_0==EXISTS) ) {
                alt22=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 20, 0, input);

                throw nvae;

            }
            switch (alt22) {
                case 1 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    FREQUENCY111=(Token)match(input,FREQUENCY,FOLLOW_FREQUENCY_in_get848); 
                    FREQUENCY111_tree = (CommonTree)adaptor.create(FREQUENCY111);
                    root_0 = (CommonTree)adaptor.becomeRoot(FREQUENCY111_tree, root_0);


                    LP112=(Token)match(input,LP,FOLLOW_LP_in_get851); 

                    // optional leading NUMBER followed by a comma
                    int alt23=2;
                    // Two tokens of lookahead: the leading number counts as the comma form only
                    // when a comma follows it. For example LP NUMBER ',' NUMBER RP takes this
                    // branch and then one loop pass, giving two children; LP NUMBER RP skips this
                    // branch and the loop takes the lone number; LP NUMBER ',' NUMBER ',' NUMBER
                    // RP stops the loop at the second comma and fails at the RP match.
                    if ( input.LA(1)==NUMBER && input.LA(2)==T__46 ) {
                        alt23=1;
                    }
                    switch (alt23) {
                        case 1 :
                            {
                            NUMBER113=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_get855); 
                            NUMBER113_tree = (CommonTree)adaptor.create(NUMBER113);
                            adaptor.addChild(root_0, NUMBER113_tree);


                            COMMA114=(Token)match(input,T__46,FOLLOW_46_in_get857); 

                            }
                            break;

                    }


                    // then one or more NUMBER tokens
                    int cnt24=0;
                    loop24:
                    do {
                        int alt24=2;
                        int LA24_0 = input.LA(1);

                        if ( (LA24_0==NUMBER) ) {
                            alt24=1;
                        }


                        switch (alt24) {
                        case 1 :
                            {
                            NUMBER115=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_get862); 
                            NUMBER115_tree = (CommonTree)adaptor.create(NUMBER115);
                            adaptor.addChild(root_0, NUMBER115_tree);


                            }
                            break;

                        default :
                            // cnt24 is still 0 when no NUMBER follows, for example after LP NUMBER
                            // ',' RP, and the EarlyExitException thrown then is caught by this
                            // rule's own handler.
                            if ( cnt24 >= 1 ) break loop24;
                                EarlyExitException eee =
                                    new EarlyExitException(19, input);
                                throw eee;
                        }
                        cnt24++;
                    } while (true);


                    RP116=(Token)match(input,RP,FOLLOW_RP_in_get866); 

                    }
                    break;
                case 2 :
                    {
                    root_0 = (CommonTree)adaptor.nil();

                    EXISTS117=(Token)match(input,EXISTS,FOLLOW_EXISTS_in_get883); 
                    EXISTS117_tree = (CommonTree)adaptor.create(EXISTS117);
                    root_0 = (CommonTree)adaptor.becomeRoot(EXISTS117_tree, root_0);


                    LP118=(Token)match(input,LP,FOLLOW_LP_in_get886); 

                    // EXISTS takes no arguments, so its node has no children and stands alone as
                    // the result.
                    RP119=(Token)match(input,RP,FOLLOW_RP_in_get889); 

                    }
                    break;

            }
            _retval.stop = input.LT(-1);

            _retval.getTree = (CommonTree)adaptor.rulePostProcessing(root_0);
                    adaptor.setTokenBoundaries(_retval.getTree, _retval.start, _retval.stop);


        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
	    _retval.getTree = (CommonTree)adaptor.errorNode(input, _retval.start, input.LT(-1), re);
        }
        return _retval;
    }

    /**
     * A new adaptor applies to every rule called afterwards. Each rule casts what the adaptor
     * returns to CommonTree, so a replacement must build CommonTree nodes or those casts throw
     * ClassCastException.
     */
    public void setTreeAdaptor(TreeAdaptor adaptor) {
        this.adaptor = adaptor;
    }
    public TreeAdaptor getTreeAdaptor() {
        return adaptor;
    }
    /**
     * Public and mutable; one adaptor instance builds every node of a parse unless it is replaced
     * between rule calls.
     */
    public TreeAdaptor adaptor = new CommonTreeAdaptor();

    /**
     * Uses a fresh RecognizerSharedState, which holds the follow stack, the error-recovery flag
     * and the error count for this parser alone.
     */
    public IQLParser(TokenStream input) {
        this(input, new RecognizerSharedState());
    }
    /**
     * Passing an existing RecognizerSharedState lets several recognizers share the follow stack
     * and error state. The stream is not read until a rule method runs.
     */
    public IQLParser(TokenStream input, RecognizerSharedState state) {
        super(input, state);
    }

    /**
     * There are no delegate grammars, so a new empty array is returned on each call.
     */
    public Parser[] getDelegates() {
        return new Parser[0];
    }

    /**
     * Error messages index this array by token type.
     */
    @Override
    public String[] getTokenNames() { return IQLParser.tokenNames; }
    @Override
    public String getGrammarFileName() { return "/home/user/Projects/IQL/IQL.g"; }

    /**
     * Return scope for contains: the start and stop tokens come from ParserRuleReturnScope and
     * containsTree holds the rule's tree, which getTree exposes to callers. The other *_return
     * classes below follow the same pattern, each with its own field.
     */
    public static class contains_return extends ParserRuleReturnScope {
        public CommonTree containsTree;
        @Override
        public CommonTree getTree() { return containsTree; }
    }

    /**
     * The field and the method share the name getTree; Java keeps them apart, and the method
     * returns the field.
     */
    public static class get_return extends ParserRuleReturnScope {
        public CommonTree getTree;
        @Override
        public CommonTree getTree() { return getTree; }
    }

    public static class sort_return extends ParserRuleReturnScope {
        public CommonTree sortTree;
        @Override
        public CommonTree getTree() { return sortTree; }
    }

    public static class fields_return extends ParserRuleReturnScope {
        public CommonTree fieldsTree;
        @Override
        public CommonTree getTree() { return fieldsTree; }
    }

    public static class event_return extends ParserRuleReturnScope {
        public CommonTree eventTree;
        @Override
        public CommonTree getTree() { return eventTree; }
    }

    public static class section_return extends ParserRuleReturnScope {
        public CommonTree sectionTree;
        @Override
        public CommonTree getTree() { return sectionTree; }
    }

    public static class collectApp_return extends ParserRuleReturnScope {
        public CommonTree collectAppTree;
        @Override
        public CommonTree getTree() { return collectAppTree; }
    }

    /**
     * iqlTree is the COLLECT_APP node carrying every dotted part as a child, or an error node if
     * the chain failed.
     */
    public static class iql_return extends ParserRuleReturnScope {
        public CommonTree iqlTree;
        @Override
        public CommonTree getTree() { return iqlTree; }
    }

    public static class element_return extends ParserRuleReturnScope {
        public CommonTree elementTree;
        @Override
        public CommonTree getTree() { return elementTree; }
    }

    public static class unar_return extends ParserRuleReturnScope {
        public CommonTree unarTree;
        @Override
        public CommonTree getTree() { return unarTree; }
    }

    public static class logic_return extends ParserRuleReturnScope {
        public CommonTree logicTree;
        @Override
        public CommonTree getTree() { return logicTree; }
    }

    /**
     * progTree is a nil list node when prog parsed several expressions, and that expression's own
     * tree when it parsed exactly one.
     */
    public static class prog_return extends ParserRuleReturnScope {
        public CommonTree progTree;
        @Override
        public CommonTree getTree() { return progTree; }
    }

    /**
     * Each FOLLOW set holds the token types allowed right after the named element at one point in
     * a rule. match and pushFollow pass them to ANTLR's recovery, which uses them to decide how
     * far to skip after an error. They are keyed by token type number, so they must be rebuilt
     * whenever a type constant changes.
     */
    public static final BitSet FOLLOW_logic_in_prog436 = new BitSet(new long[]{4362076418L});
    public static final BitSet FOLLOW_unar_in_logic449 = new BitSet(new long[]{17179869202L});
    public static final BitSet FOLLOW_AND_in_logic453 = new BitSet(new long[]{4362076416L});
    public static final BitSet FOLLOW_OR_in_logic458 = new BitSet(new long[]{4362076416L});
    public static final BitSet FOLLOW_unar_in_logic462 = new BitSet(new long[]{17179869202L});
    public static final BitSet FOLLOW_NOT_in_unar478 = new BitSet(new long[]{67109120L});
    public static final BitSet FOLLOW_element_in_unar482 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_iql_in_element500 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_LP_in_element506 = new BitSet(new long[]{4362076416L});
    public static final BitSet FOLLOW_logic_in_element509 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_element511 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_collectApp_in_iql521 = new BitSet(new long[]{8194L});
    public static final BitSet FOLLOW_DOT_in_iql525 = new BitSet(new long[]{137438953472L});
    public static final BitSet FOLLOW_section_in_iql528 = new BitSet(new long[]{8194L});
    public static final BitSet FOLLOW_DOT_in_iql533 = new BitSet(new long[]{65536L});
    public static final BitSet FOLLOW_event_in_iql536 = new BitSet(new long[]{8194L});
    public static final BitSet FOLLOW_DOT_in_iql540 = new BitSet(new long[]{549756076064L});
    public static final BitSet FOLLOW_fields_in_iql543 = new BitSet(new long[]{8194L});
    public static final BitSet FOLLOW_DOT_in_iql548 = new BitSet(new long[]{33554496L});
    public static final BitSet FOLLOW_sort_in_iql551 = new BitSet(new long[]{8194L});
    public static final BitSet FOLLOW_DOT_in_iql556 = new BitSet(new long[]{1572864L});
    public static final BitSet FOLLOW_get_in_iql559 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_COLLECT_APP_in_collectApp584 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_collectApp587 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_collectApp590 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_collectApp592 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_SECTION_in_section614 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_section617 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_section620 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_section622 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_EVENT_in_event645 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_event648 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_event651 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_event653 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_EVENT_FIELD_in_fields670 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_fields673 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_fields676 = new BitSet(new long[]{70437463654400L});
    public static final BitSet FOLLOW_46_in_fields680 = new BitSet(new long[]{128L});
    public static final BitSet FOLLOW_BOOLEAN_in_fields682 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_fields686 = new BitSet(new long[]{8194L});
    public static final BitSet FOLLOW_ATTRIBUTE_DATA_FIELD_in_fields709 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_fields712 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_fields715 = new BitSet(new long[]{70437463654400L});
    public static final BitSet FOLLOW_46_in_fields718 = new BitSet(new long[]{128L});
    public static final BitSet FOLLOW_BOOLEAN_in_fields720 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_fields725 = new BitSet(new long[]{8194L});
    public static final BitSet FOLLOW_SESSION_FIELD_in_fields744 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_fields748 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_fields751 = new BitSet(new long[]{70437463654400L});
    public static final BitSet FOLLOW_46_in_fields755 = new BitSet(new long[]{128L});
    public static final BitSet FOLLOW_BOOLEAN_in_fields757 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_fields761 = new BitSet(new long[]{8194L});
    public static final BitSet FOLLOW_DOT_in_fields766 = new BitSet(new long[]{2235945764352L});
    public static final BitSet FOLLOW_contains_in_fields769 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_IN_LAST_in_sort781 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_sort784 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_sort787 = new BitSet(new long[]{70368744177664L});
    public static final BitSet FOLLOW_46_in_sort789 = new BitSet(new long[]{8589934592L});
    public static final BitSet FOLLOW_NUMBER_in_sort792 = new BitSet(new long[]{70437463654400L});
    public static final BitSet FOLLOW_46_in_sort795 = new BitSet(new long[]{8589934592L});
    public static final BitSet FOLLOW_NUMBER_in_sort798 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_sort802 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_BETWEEN_DATES_in_sort813 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_sort817 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_sort820 = new BitSet(new long[]{70368744177664L});
    public static final BitSet FOLLOW_46_in_sort822 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_sort826 = new BitSet(new long[]{70368744177664L});
    public static final BitSet FOLLOW_46_in_sort829 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_sort833 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_sort835 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_FREQUENCY_in_get848 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_get851 = new BitSet(new long[]{8589934592L});
    public static final BitSet FOLLOW_NUMBER_in_get855 = new BitSet(new long[]{70368744177664L});
    public static final BitSet FOLLOW_46_in_get857 = new BitSet(new long[]{8589934592L});
    public static final BitSet FOLLOW_NUMBER_in_get862 = new BitSet(new long[]{77309411328L});
    public static final BitSet FOLLOW_RP_in_get866 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_EXISTS_in_get883 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_get886 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_get889 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_CONTAINS_in_contains906 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_CONTAIN_in_contains909 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains913 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_contains916 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains918 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_REGEX_in_contains928 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains931 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_contains934 = new BitSet(new long[]{70437463654400L});
    public static final BitSet FOLLOW_46_in_contains937 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_contains939 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains942 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_STARTS_in_contains949 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains952 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_contains955 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains957 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_ENDS_in_contains965 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains968 = new BitSet(new long[]{4398046511104L});
    public static final BitSet FOLLOW_STRING_in_contains971 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains973 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_NEQ_in_contains981 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains984 = new BitSet(new long[]{4406636445824L});
    public static final BitSet FOLLOW_set_in_contains987 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains996 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_EQ_in_contains1004 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains1008 = new BitSet(new long[]{4406636445824L});
    public static final BitSet FOLLOW_set_in_contains1012 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains1021 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_LT__in_contains1029 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains1032 = new BitSet(new long[]{8589934592L});
    public static final BitSet FOLLOW_NUMBER_in_contains1035 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains1037 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_LTE_in_contains1045 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains1048 = new BitSet(new long[]{8589934592L});
    public static final BitSet FOLLOW_NUMBER_in_contains1051 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains1053 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_GT_in_contains1061 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains1064 = new BitSet(new long[]{8589934592L});
    public static final BitSet FOLLOW_NUMBER_in_contains1067 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains1069 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_GTE_in_contains1077 = new BitSet(new long[]{67108864L});
    public static final BitSet FOLLOW_LP_in_contains1080 = new BitSet(new long[]{8589934592L});
    public static final BitSet FOLLOW_NUMBER_in_contains1083 = new BitSet(new long[]{68719476736L});
    public static final BitSet FOLLOW_RP_in_contains1085 = new BitSet(new long[]{2L});
}
