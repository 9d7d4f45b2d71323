/*
 * Named token scopes with two shared constants; name() and toString() both give the key the token
 * is stored under.
 */
package com.belretia.sdk.login;

/**
 * The scope of a stored access token; the name is the key it is stored under.
 */
public class TokenType {

    public static final TokenType LIMITED_SCOPE_TOKEN = new TokenType("LIMITED_SCOPE_TOKEN");
    public static final TokenType FULL_SCOPE_TOKEN = new TokenType("FULL_SCOPE_TOKEN");

    private final String name;

    /**
     * Public, so other scopes can be made, but equals is not overridden, so two instances with the
     * same name are different objects; compare them by name().
     */
    public TokenType(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
