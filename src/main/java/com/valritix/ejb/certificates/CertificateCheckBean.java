/*
 * Reloads the PKCS12 keystore named by keystore.file on every call. It returns true only when the
 * alias holds a certificate that is valid now and whose subject has a CN equal to senderId. An
 * unknown alias, or an expired or not-yet-valid certificate, gives false. Keystore or name-parsing
 * failures become EJBException.
 */
package com.valritix.ejb.certificates;

import java.io.*;
import java.nio.file.*;
import java.security.*;
import java.security.cert.*;

import javax.ejb.*;
import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;

import com.valritix.gisgmp.configuration.SystemSettingsLocal;

/**
 * Проверка сертификата отправителя по хранилищу ключей из настроек.
 */
@Stateless
public class CertificateCheckBean implements CertificateCheckAware {

	@EJB
	private SystemSettingsLocal settings;

	public boolean checkSppCertificate(String senderId, String alias) {
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(Paths.get(settings.getProperty("keystore.file")))) {
				keyStore.load(in, settings.getProperty("keystore.password").toCharArray());
			}
			X509Certificate certificate = (X509Certificate) keyStore.getCertificate(alias);
			if (certificate == null) {
				return false;
			}
			certificate.checkValidity();
			// The RDN type is matched ignoring case but its value exactly, so sender01 does not
			// match SENDER01.
			return new LdapName(certificate.getSubjectX500Principal().getName()).getRdns().stream()
					.anyMatch(rdn -> rdn.getType().equalsIgnoreCase("CN") && senderId.equals(rdn.getValue()));
		} catch (CertificateExpiredException | CertificateNotYetValidException e) {
			return false;
		} catch (IOException | GeneralSecurityException | InvalidNameException e) {
			throw new EJBException(e);
		}
	}
}
