/*
 * Checks each API call by routing it through a local HTTP proxy that replies with a queued JSON
 * envelope, then compares the recorded request line, Accept header and body. The call helper keeps
 * the last request in sRequest so tests can inspect its headers afterwards; AuthManager's static
 * token carries over between calls.
 */
package pro.prilenor.freegifts.data.base;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

import pro.prilenor.freegifts.data.auth.AuthManager;

import retrofit2.Call;

public class RestApiTest {

    private static final MockWebServer sServer = new MockWebServer();
    private static final RestApi.Api sApi = RestApi.rest();
    private static RecordedRequest sRequest;

    static {
        // Plain HTTP sent through this proxy reaches the local server, so recorded request lines
        // carry the absolute backend URL.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + sServer.getPort());
    }

    private static <T> T call(Call<Res<T>> call, String data, String line, String body) throws Exception {
        // Enqueue before executing, since the server answers requests with its queued responses in
        // order.
        sServer.enqueue(new MockResponse().setBody("{\"data\":" + data + "}"));
        T result = call.execute().body().data;
        sRequest = sServer.takeRequest();
        assertEquals(line.replace(" ", " http://api.backend.example/") + " HTTP/1.1", sRequest.getRequestLine());
        assertEquals("application/vnd.appcent.api+json", sRequest.getHeader("Accept"));
        assertEquals(body, sRequest.getBody().readUtf8());
        return result;
    }

    private static HashMap<String, Object> params(Object value) {
        // A single key keeps the JSON body free of ordering, so {"k":value} matches exactly.
        HashMap<String, Object> params = new HashMap<>();
        params.put("k", value);
        return params;
    }

    @Test
    public void readsOffersHistoryAndCategories() throws Exception {
        assertEquals("A", call(sApi.offer(2, 4), "[{\"title\":\"A\"}]", "GET offer?limit=2&offset=4", "").get(0).title);
        assertEquals(7L, (long) call(sApi.offerById(7L), "[{\"id\":7}]", "GET offer?id=7", "").get(0).id);
        assertEquals("H", call(sApi.history(3, 0), "[{\"title\":\"H\"}]", "GET offer_history?limit=3&offset=0", "").get(0).title);
        assertEquals(1L, (long) call(sApi.categories(), "[{\"id\":1}]", "GET category", "").get(0).id);
    }

    @Test
    public void signsInThenSendsBearerToken() throws Exception {
        AuthManager.setToken(call(sApi.auth(params("d")), "{\"token\":\"t\"}", "POST token", "{\"k\":\"d\"}").token);
        // The sign-in call finishes before setToken runs, so no token is sent on that request.
        assertEquals(null, sRequest.getHeader("Authorization"));
        assertEquals(9L, (long) call(sApi.device(params(1)), "{\"id\":9}", "PUT device", "{\"k\":1}").id);
        assertEquals("Bearer t", sRequest.getHeader("Authorization"));
        call(sApi.apply(params(5)), "{}", "PUT device_offer", "{\"k\":5}");
        call(sApi.setCategories(params(2)), "{}", "PUT device_category", "{\"k\":2}");
        call(sApi.myapps(params("a")), "{}", "POST notice_install", "{\"k\":\"a\"}");
    }
}
