// Stand-in for com.ralravel.api.RequestType (the bundled campaign SDK's missing half): the calls the SDK makes to its
// campaign server.
package com.ralravel.api;

public enum RequestType {
    PING,
    UPGRADE,
    POI
}
