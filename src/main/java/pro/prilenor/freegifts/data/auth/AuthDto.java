/*
 * Holds the token string returned by the sign-in request, read as data.token.
 */
package pro.prilenor.freegifts.data.auth;

public class AuthDto {
    public String token;
}
