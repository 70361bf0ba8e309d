package com.valritix.ejb.certificates;

import javax.ejb.Local;
import javax.ejb.Remote;

/**
 * Интерфейс EJB-состовляющей для проверки подписи
 */

@Local
@Remote
public interface CertificateCheckAware {

	/**
	 * Проверить подпись СП на запросе
	 */
	public boolean checkSppCertificate(String senderId, String alias);	
	
}
