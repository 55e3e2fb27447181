// Stand-in for com.moengage.core.internal.rest.RequestType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.internal.rest;

public enum RequestType {
    GET,
    POST
}
