package com.bratanor.bratanor_network.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bratanor.app.old.xml.XMLHelper;
import com.bratanor.hyperinutils.helpers.ErrorHandler;
import com.bratanor.hyperinutils.models.FieldOfBusiness;
import com.bratanor.hyperinutils.models.Floor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** How the app's requests read what a server sends back: JSON, XML models and feed XML. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

    private static NetworkResponse reply(String body, String contentType) {
        return new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8), false, 0,
                Collections.singletonList(new Header("Content-Type", contentType)));
    }

    private static <T> GsonRequest<T, Object> jsonRequest(Class<T> type) {
        return new GsonRequest<>("http://localhost/", Request.Method.GET, type, null, null, null, response -> { }, null);
    }

    @Test
    public void jsonWithoutACharsetIsUtf8AndAJsonArrayParses() {
        Response<FieldOfBusiness> category = jsonRequest(FieldOfBusiness.class)
                .parseNetworkResponse(reply("{\"id\":3,\"description\":\"Café\"}", "application/json"));
        assertEquals("Café", category.result.description);
        assertEquals("Fel på servern", ErrorHandler.toGenericApiError(
                new VolleyError(reply("{\"message\":\"Fel på servern\"}", "application/json"))).getResponseMessage());

        Response<FieldOfBusiness[]> categories = jsonRequest(FieldOfBusiness[].class)
                .parseNetworkResponse(reply("[{\"id\":1,\"description\":\"Mode\"}]", "application/json; charset=UTF-8"));
        assertEquals("Mode", categories.result[0].description);
    }

    @Test
    public void xmlThatDoesNotParseIsAParseErrorAndFeedLinksKeepHttps() throws Exception {
        Response<Floor> floor = new ModelParserRequest<>(Floor.class, "http://localhost/", response -> { }, null)
                .parseNetworkResponse(reply("<floor><name>", "text/xml; charset=UTF-8"));
        assertTrue(floor.error instanceof ParseError);

        org.w3c.dom.Document feed = XMLHelper.createXmlDocument("<item><link>https://example.com/a</link></item>");
        assertEquals(Collections.singletonList("https://example.com/a"),
                XMLHelper.getChildTagContents(feed.getDocumentElement(), "link"));
    }
}
