/*
 * Extends a Nimbus JOSE header with key and certificate parameters: JWK set URL, embedded JWK,
 * X.509 URL, both thumbprints, certificate chain and key ID. The constructor sets each one once as
 * a final field. toJSONObject starts from the superclass map and adds only the parameters that are
 * present, under their JOSE names. Subclasses therefore inherit a JSON form that leaves absent
 * values out.
 */
package com.solretix.threeds;

import com.nimbusds.jose.Algorithm;
import com.nimbusds.jose.Header;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class KeyAndCertificateHeader extends Header {
    private final URI jku;
    private final JWK jwk;
    private final String keyId;
    private final URI x5u;
    private final Base64URL x5t;
    private final Base64URL x5tS256;
    private final List<Base64> x5c;

    public KeyAndCertificateHeader(Algorithm alg, JOSEObjectType typ, String cty, Set<String> crit, URI jku, JWK jwk, URI x5u, Base64URL x5t, Base64URL x5tS256, List<Base64> x5c, String keyId, Map<String, Object> customParams, Base64URL parsedBase64URL) {
        super(alg, typ, cty, crit, customParams, parsedBase64URL);
        this.jku = jku;
        this.jwk = jwk;
        this.x5u = x5u;
        this.x5t = x5t;
        this.x5tS256 = x5tS256;
        // The chain is copied into an unmodifiable list, so later changes to the caller's list do
        // not reach this header; null stays null.
        if (x5c != null) {
            this.x5c = Collections.unmodifiableList(new ArrayList(x5c));
        } else {
            this.x5c = null;
        }
        this.keyId = keyId;
    }

    @Override
    public Map<String, Object> toJSONObject() {
        Map<String, Object> json = super.toJSONObject();
        URI jku = this.jku;
        if (jku != null) {
            json.put("jku", jku.toString());
        }
        JWK jwk = this.jwk;
        if (jwk != null) {
            // The key is nested as its own JSON object map, not as a string.
            json.put("jwk", jwk.toJSONObject());
        }
        URI x5u = this.x5u;
        if (x5u != null) {
            json.put("x5u", x5u.toString());
        }
        Base64URL x5t = this.x5t;
        if (x5t != null) {
            json.put("x5t", x5t.toString());
        }
        Base64URL x5tS256 = this.x5tS256;
        if (x5tS256 != null) {
            json.put("x5t#S256", x5tS256.toString());
        }
        List<Base64> list = this.x5c;
        // An empty chain is dropped just like a null one, so the output never carries an empty x5c
        // array.
        if (!(list == null || list.isEmpty())) {
            json.put("x5c", this.x5c);
        }
        String keyId = this.keyId;
        if (keyId != null) {
            json.put("kid", keyId);
        }
        return json;
    }
}
