package com.bravirex.iql;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class IqlExecutorTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long NOW = System.currentTimeMillis();
    private static final String BUY = "COLLECT_APP(\"shop\").SECTION(\"web\").EVENT(\"Buy\")";
    private static final String ATTR = "COLLECT_APP(\"shop\").ATTRIBUTE_DATA_FIELD";

    private static String profile(String id, long sessionAt) {
        return "{\"profile\":{\"id\":\"" + id + "\",\"sessions\":[{\"id\":\"s1\",\"collectApp\":\"shop\",\"section\":\"web\","
                + "\"createdAt\":" + sessionAt + ",\"data\":{\"screen\":\"home\"},\"events\":["
                + "{\"id\":\"e1\",\"definitionId\":\"Buy\",\"createdAt\":" + NOW + ",\"data\":{\"sum\":5,\"item\":\"Blue Shirt\",\"gift\":true}},"
                + "{\"id\":\"e2\",\"definitionId\":\"Buy\",\"createdAt\":" + (NOW - 3 * DAY) + ",\"data\":{\"sum\":50,\"item\":\"red hat\"}}]}],"
                + "\"attributes\":[{\"collectApp\":\"shop\",\"section\":\"web\",\"data\":{\"tier\":\"gold\"}}]}}";
    }

    private static void check(String query, boolean found) throws IqlSyntaxException {
        assertEquals(query, found, new IqlExecutor(query).execute(profile("p1", NOW - 5 * DAY)).isFound());
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(NOW - days * DAY));
    }

    @Test
    public void parsesKeywordsSpelledAsTokenNames() throws Exception {
        assertEquals("(OR (AND (COLLECT_APP \"a\") (COLLECT_APP \"b\")) (NOT (COLLECT_APP \"c\")))",
                new IqlExecutorFactory("COLLECT_APP(\"a\") AND COLLECT_APP(\"b\") OR NOT COLLECT_APP(\"c\")").tree.toStringTree());
        assertThrows(IqlSyntaxException.class, () -> new IqlExecutor("COLLECT_APP(\"a\").GT(5)"));
        assertThrows(IqlSyntaxException.class, () -> new IqlExecutor("collectApp(\"a\")"));
        check(BUY + " AND NOT COLLECT_APP(\"shop\").EVENT(\"Refund\")", true);
        check("(" + BUY + " OR COLLECT_APP(\"shop\")) AND COLLECT_APP(\"other\")", false);
    }

    @Test
    public void evaluatesEachConditionKind() throws Exception {
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(50)", true);
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(51)", false);
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(\"50\")", false); // another type never equals
        check(BUY + ".EVENT_FIELD(\"sum\").LT_(5)", false);
        check(BUY + ".EVENT_FIELD(\"sum\").LTE(5)", true);
        check(BUY + ".EVENT_FIELD(\"sum\").GT(50)", false);
        check(BUY + ".EVENT_FIELD(\"sum\").GTE(50)", true);
        check(BUY + ".EVENT_FIELD(\"gift\").EQ(true)", true);
        check(BUY + ".EVENT_FIELD(\"item\").CONTAINS(\"Shirt\")", true);
        check(BUY + ".EVENT_FIELD(\"item\").CONTAIN(\"shirt\")", false);
        check(BUY + ".EVENT_FIELD(\"item\").STARTS(\"red\")", true);
        check(BUY + ".EVENT_FIELD(\"item\").ENDS(\"Hat\")", false);
        check(BUY + ".EVENT_FIELD(\"item\").REGEX(\"^blue\")", false);
        check(BUY + ".EVENT_FIELD(\"item\").REGEX(\"^blue\", \"i\")", true);
        check(BUY + ".EVENT_FIELD(\"coupon\").NEQ(\"x\")", true); // a missing field is not equal
        check(BUY + ".EVENT_FIELD(\"coupon\", true).NEQ(\"x\")", false); // unless it must exist
        check("COLLECT_APP(\"shop\").SESSION_FIELD(\"screen\").EQ(\"home\")", true);
        check(ATTR + "(\"tier\").EQ(\"gold\")", true);
        check(ATTR + "(\"tier\").NEQ(\"gold\")", false);
        check(BUY + ".EXISTS()", true);
        check("COLLECT_APP(\"shop\").EVENT(\"Refund\").EXISTS()", false);
    }

    @Test
    public void eventsTrackedWithoutDataFailFieldConditionsButAreStillFound() throws Exception {
        String profile = profile("p1", NOW).replaceAll(",\"data\":\\{\"sum\"[^}]*}", ""); // purchases tracked with no data
        assertEquals(false, new IqlExecutor(BUY + ".EVENT_FIELD(\"sum\").EQ(5)").execute(profile).isFound());
        assertEquals(true, new IqlExecutor(BUY).execute(profile).isFound());
    }

    @Test
    public void limitsToInLastWindowsAndDates() throws Exception {
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(50).IN_LAST(\"events.day\", 1)", false);
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(50).IN_LAST(\"events.day\", 4)", true);
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(5).IN_LAST(\"events.day\", 4, 2)", false);
        check("COLLECT_APP(\"shop\").IN_LAST(\"sessions.day\", 1)", false);
        check("COLLECT_APP(\"shop\").IN_LAST(\"sessions.week\", 1)", true);
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(5).IN_LAST(\"events\", 1)", false); // only the last event
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(50).IN_LAST(\"events\", 1)", true);
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(50).BETWEEN_DATES(\"events\", \"" + daysAgo(4) + "\", \"" + daysAgo(2) + "\")", true);
        check(BUY + ".EVENT_FIELD(\"sum\").EQ(5).BETWEEN_DATES(\"events\", \"" + daysAgo(4) + "\", \"" + daysAgo(2) + "\")", false);
    }

    @Test
    public void answersSeveralExpressionsSideBySideWithTheLast() throws Exception {
        check("COLLECT_APP(\"other\") " + BUY, true);
        check(BUY + " COLLECT_APP(\"other\")", false);
    }

    @Test
    public void countsInLastEventsAfreshForEachProfile() throws Exception {
        IqlMultiProfileExecutor executor = new IqlMultiProfileExecutor(BUY + ".EVENT_FIELD(\"sum\").EQ(50).IN_LAST(\"events\", 1)"
                + " AND COLLECT_APP(\"shop\").IN_LAST(\"sessions.day\", 1)");
        executor.loadProfiles(new String[]{profile("new", NOW), profile("old", NOW - 5 * DAY), profile("newer", NOW - 1000)});
        assertEquals(Arrays.asList("new", "newer"), executor.execute());
        assertEquals(Arrays.asList("new", "newer"), executor.execute());
    }

    @Test
    public void countsFrequency() throws Exception {
        check(BUY + ".FREQUENCY(2)", true);
        check(BUY + ".FREQUENCY(3)", false);
        check(BUY + ".FREQUENCY(1, 1)", false);
        check(BUY + ".FREQUENCY(2, 5)", true);
        assertEquals(2, new IqlExecutor(BUY + ".FREQUENCY(1, 5)").execute(profile("p1", NOW)).getEventCount());
    }

    @Test
    public void findsMatchingProfilesAmongMany() throws Exception {
        IqlMultiProfileExecutor executor = new IqlMultiProfileExecutor("COLLECT_APP(\"shop\").IN_LAST(\"sessions.day\", 1)");
        assertThrows(IqlMultiProfileExecutor.EmptyProfilesException.class, executor::execute);
        executor.loadProfiles(new String[]{profile("old", NOW - 5 * DAY), profile("new", NOW), profile("newer", NOW - 1000)});
        assertEquals(Arrays.asList("new", "newer"), executor.execute());
        assertEquals(Collections.emptyList(), executor.execute(BUY + ".FREQUENCY(3)"));
    }
}
