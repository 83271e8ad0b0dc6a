/*
 * Builds and exposes one shared Retrofit client for the backend REST endpoints. rest() creates the
 * Api through provideApi on its first call and returns that same instance afterwards. Every
 * request passes through OkHttp interceptors that add an Accept header and, while AuthManager
 * reports a session, a bearer token read at send time. Gson parses response bodies into Res
 * wrappers.
 */
package pro.prilenor.freegifts.data.base;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import pro.prilenor.freegifts.BuildConfig;
import pro.prilenor.freegifts.data.CategoryDto;
import pro.prilenor.freegifts.data.GiftDto;
import pro.prilenor.freegifts.data.auth.AuthDto;
import pro.prilenor.freegifts.data.auth.AuthManager;
import pro.prilenor.freegifts.data.auth.DeviceDto;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class RestApi {

    /**
     * Cached Api instance, which stays null until the first rest() call builds it.
     */
    private static Api sApi;
    public static Api rest() {
        if(sApi == null) sApi = provideApi();
        return sApi;
    }

    public interface Api {

        @GET("offer")
        Call<Res<List<GiftDto>>> offer(@Query("limit") int limit, @Query("offset") int offset);

        /**
         * Uses the same offer endpoint as offer(), filtered by id. Retrofit omits a null query
         * value, so a null id sends the request without it.
         */
        @GET("offer")
        Call<Res<List<GiftDto>>> offerById(@Query("id") Long id);

        @GET("offer_history")
        Call<Res<List<GiftDto>>> history(@Query("limit") int limit, @Query("offset") int offset);

        @GET("category")
        Call<Res<List<CategoryDto>>> categories();

        @POST("token")
        Call<Res<AuthDto>> auth(@Body HashMap<String, Object> params);

        @POST("notice_install")
        Call<Res<Object>> myapps(@Body HashMap<String, Object> params);

        @PUT("device")
        Call<Res<DeviceDto>> device(@Body HashMap<String, Object> params);

        @PUT("device_offer")
        Call<Res<Object>> apply(@Body HashMap<String, Object> params);

        @PUT("device_category")
        Call<Res<Object>> setCategories(@Body HashMap<String, Object> params);
    }

    private static Api provideApi() {

        Interceptor tokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                                                         .addHeader("Accept", "application/vnd.appcent.api+json");
                // The auth state is checked on each request, so a token gained or cleared after
                // the client is built applies to the next call without rebuilding it.
                if (AuthManager.isAuth()) {
                    requestBuilder.addHeader("Authorization", "Bearer " + AuthManager.getToken());
                }
                Request request = requestBuilder.build();

                return chain.proceed(request);
            }
        };

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Bodies carry auth tokens, so they are only logged in debug builds
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order they are added, so the logger sees each
        // request before the token interceptor adds its headers.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(tokenInterceptor)
                .build();

        // Relative paths such as offer resolve against HOST, and Retrofit rejects a base URL that
        // does not end with a slash.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.HOST)
                .client(client)
                .addConverterFactory(buildGsonConverter())
                .build().create(Api.class);

    }

    /**
     * Uses Gson with default settings, with no custom naming policy or type adapters.
     */
    private static GsonConverterFactory buildGsonConverter(){
        return GsonConverterFactory.create(new GsonBuilder().create());
    }
}
