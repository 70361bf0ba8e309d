package com.valritix.ejb.pre.charge;

import java.io.Serializable;

import javax.ejb.Remote;

/**
 * Интерфейс обработчика запроса, формирующего начисление.
 * 
 */

@Remote
public interface ChargeProcessorInterface extends Serializable
{

	/**
	 * Метод, реализуемый в обработчиках
	 * @param request - данные запроса
	 * @return - данные ответа
	 */
	
	public byte[] processEntity(byte[] request);
	
	
}
