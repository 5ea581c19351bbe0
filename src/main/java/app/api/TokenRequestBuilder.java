/*
 * Fills the URL query parameters for a password-grant token request. These are the owner's client
 * id and secret, grant_type=password, and the user's email and password.
 */
package app.api;

import intrinsics.Intrinsics;

import http.UrlBuilder;

import app.collections.Unit;
import app.diagnostic.callback.Callback;

public final class TokenRequestBuilder implements Callback {
    public final ApiManager owner;
    public final String email;
    public final String password;
    
    public TokenRequestBuilder(ApiManager owner, String email, String password) {
        this.owner = owner;
        this.email = email;
        this.password = password;
    }
    
    @Override
    public final Object accept(Object arg1, Object arg2) {
        UrlBuilder url = (UrlBuilder) arg1;
        
        Intrinsics.checkNotNullParameter(url, "$this$url");
        // The second argument only has to be non-null; it is not used otherwise.
        Intrinsics.checkNotNullParameter((UrlBuilder) arg2, "it");
        url.parameters.put("client_id", owner.clientId);
        url.parameters.put("client_secret", owner.clientSecret);
        url.parameters.put("grant_type", "password");
        // The email is sent as the username parameter.
        url.parameters.put("username", email);
        url.parameters.put("password", password);
        
        return Unit.instance;
    }
}
