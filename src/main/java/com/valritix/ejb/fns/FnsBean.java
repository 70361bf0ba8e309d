/*
 * Builds a small XML request from the arguments and signs it as CMS SignedData with the key under
 * fns.key.alias. It then encrypts that for the certificate under fns.cert.alias as AES-256-CBC
 * EnvelopedData and POSTs it to fns.url followed by a method path. The response comes back as
 * UTF-8 text. The three public methods differ only in the XML they build and the path they send
 * to. The keystore is reloaded on every send.
 */
package com.valritix.ejb.fns;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.ejb.*;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.*;
import org.bouncycastle.cms.jcajce.*;
import org.bouncycastle.operator.OperatorCreationException;

import com.valritix.gisgmp.configuration.SystemSettingsLocal;

/**
 * Вызовы ФНС: запрос в XML подписывается (CMS SignedData) и шифруется (CMS EnvelopedData).
 */
@Stateless
public class FnsBean implements FnsRemote {

    @EJB
    private SystemSettingsLocal settings;

    public String sendInn(String transaction, InnKppPair[] data) {
        // A null transaction, INN or KPP throws NullPointerException inside attr; an empty array
        // gives <INN transaction="t1"></INN>.
        StringBuilder xml = new StringBuilder("<INN" + attr("transaction", transaction) + ">");
        for (InnKppPair pair : data) {
            xml.append("<pair").append(attr("inn", pair.inn)).append(attr("kpp", pair.kpp)).append("/>");
        }
        return send("INN", xml.append("</INN>").toString());
    }

    public String sendOp(String transaction, String operationSum, String archive) {
        return send("pay", "<pay" + attr("transaction", transaction) + attr("sum", operationSum)
                + attr("archive", archive) + "/>");
    }

    /**
     * The answer is read by send but dropped here.
     */
    public void setEbpp(String orderId, String billId) {
        send("EBPP", "<EBPP" + attr("order", orderId) + attr("bill", billId) + "/>");
    }

    /**
     * Ampersand is replaced first, otherwise the ampersands of the entities added after it would
     * be escaped again; for example a&"b becomes a&amp;&quot;b. XML allows > and ' unescaped
     * inside a double-quoted attribute.
     */
    private static String attr(String name, String value) {
        return " " + name + "=\"" + value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"";
    }

    private String send(String method, String xml) {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            char[] password = settings.getProperty("keystore.password").toCharArray();
            try (InputStream in = Files.newInputStream(Paths.get(settings.getProperty("keystore.file")))) {
                keyStore.load(in, password);
            }
            // One entry holds both the signing key and its certificate; the keystore password also
            // unlocks the key.
            String alias = settings.getProperty("fns.key.alias");
            X509Certificate own = (X509Certificate) keyStore.getCertificate(alias);
            CMSSignedDataGenerator signed = new CMSSignedDataGenerator();
            signed.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder()
                    .build("SHA256withRSA", (PrivateKey) keyStore.getKey(alias, password), own));
            signed.addCertificates(new JcaCertStore(List.of(own)));
            CMSEnvelopedDataGenerator enveloped = new CMSEnvelopedDataGenerator();
            enveloped.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(
                    (X509Certificate) keyStore.getCertificate(settings.getProperty("fns.cert.alias"))));
            // The XML is signed first, with encapsulate true so it travels inside the SignedData.
            // That encoded SignedData is then the content being encrypted, so the receiver must
            // decrypt before it can verify.
            byte[] body = enveloped.generate(
                    new CMSProcessableByteArray(signed.generate(new CMSProcessableByteArray(xml.getBytes(UTF_8)), true).getEncoded()),
                    new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_CBC).build()).getEncoded();
            // The method becomes a path segment, for example fns.url/INN for sendInn.
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    settings.getProperty("fns.url") + "/" + method).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
            // A status of 400 or above makes getInputStream throw IOException, which surfaces as
            // EJBException.
            return new String(connection.getInputStream().readAllBytes(), UTF_8);
        } catch (IOException | GeneralSecurityException | CMSException | OperatorCreationException e) {
            throw new EJBException(e);
        }
    }
}
