package com.valritix.stubs;

import java.io.*;
import java.net.InetSocketAddress;
import java.security.*;
import java.security.cert.X509Certificate;

import org.bouncycastle.cms.*;
import org.bouncycastle.cms.jcajce.*;

import com.sun.net.httpserver.*;

/**
 * Stand-in, not the real servers, for the external system (/external: echoes the body) and the FNS
 * service (/fns: decrypts, verifies, answers the signed content or 400). Args: PORT KEYSTORE PASSWORD
 */
public final class StandIns {

    public static HttpServer start(int port, String keystore, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keyStore.load(in, password.toCharArray());
        }
        PrivateKey key = (PrivateKey) keyStore.getKey("fns", password.toCharArray());
        X509Certificate sender = (X509Certificate) keyStore.getCertificate("gisgmp");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/external", exchange -> answer(exchange, 200, exchange.getRequestBody().readAllBytes()));
        server.createContext("/fns", exchange -> {
            try {
                CMSSignedData signed = new CMSSignedData(new CMSEnvelopedData(exchange.getRequestBody())
                        .getRecipientInfos().iterator().next().getContent(new JceKeyTransEnvelopedRecipient(key)));
                if (!signed.getSignerInfos().iterator().next()
                        .verify(new JcaSimpleSignerInfoVerifierBuilder().build(sender))) {
                    throw new SecurityException("bad signature");
                }
                answer(exchange, 200, (byte[]) signed.getSignedContent().getContent());
            } catch (Exception e) {
                answer(exchange, 400, e.toString().getBytes());
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1], args[2]);
    }
}
