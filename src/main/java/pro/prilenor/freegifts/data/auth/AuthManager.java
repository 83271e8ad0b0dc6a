/*
 * Keeps one static token shared across the process; isAuth is true only while it is non-null.
 */
package pro.prilenor.freegifts.data.auth;

public class AuthManager {

    private static String sToken;

    public static boolean isAuth() {
        return sToken != null;
    }

    public static String getToken() {
        return sToken;
    }

    public static void setToken(String token) {
        sToken = token;
    }
}
