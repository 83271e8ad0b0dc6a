/*
 * Signs in, applies to the first of up to ten offers, then prints the id and title of each gift on
 * the history's first page.
 */
package pro.prilenor.freegifts;

import java.util.HashMap;

import pro.prilenor.freegifts.data.GiftDto;
import pro.prilenor.freegifts.data.auth.AuthManager;
import pro.prilenor.freegifts.data.base.RestApi;

public class Example {

    public static void main(String[] args) throws Exception {
        RestApi.Api api = RestApi.rest();
        // The token must be stored before apply and history so that their requests carry it.
        AuthManager.setToken(api.auth(new HashMap<>()).execute().body().data.token);
        HashMap<String, Object> params = new HashMap<>();
        params.put("offer_id", api.offer(10, 0).execute().body().data.get(0).id);
        api.apply(params).execute();
        for (GiftDto gift : api.history(10, 0).execute().body().data) {
            System.out.println(gift.id + " " + gift.title);
        }
    }
}
