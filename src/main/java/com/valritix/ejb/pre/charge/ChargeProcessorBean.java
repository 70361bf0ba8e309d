/*
 * Converts a request to format 1.5 and writes it to a temporary file. The external system then
 * sends that file under the charge method, and the reply is returned converted to format 1.6.
 */
package com.valritix.ejb.pre.charge;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.nio.file.*;

import javax.ejb.*;

import com.valritix.ejb.log.ExternalSystemAware;

/**
 * Обработчик запроса, формирующего начисление через ФНС (формат 1.5, ответ в 1.6).
 */
@Stateless
public class ChargeProcessorBean implements ChargeProcessorInterface
{

	@EJB
	private ExternalSystemAware externalSystem;

	public byte[] processEntity(byte[] request) {
		try {
			// The request bytes are read as UTF-8; sendToSystem reads the body back through the
			// file's URI.
			Path archive = Files.write(Files.createTempFile("charge", ".xml"),
					externalSystem.transformToFns15(new String(request, UTF_8)));
			try {
				String answer = externalSystem.sendToSystem("charge", archive.toUri().toString());
				return externalSystem.transformResponseTo16(answer.getBytes(UTF_8));
			} finally {
				// Runs whether sending succeeded or not; a failed delete becomes EJBException.
				Files.delete(archive);
			}
		} catch (IOException e) {
			throw new EJBException(e);
		}
	}
}
