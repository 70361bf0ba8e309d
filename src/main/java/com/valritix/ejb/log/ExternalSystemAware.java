package com.valritix.ejb.log;

import java.io.Serializable;

import javax.ejb.Local;
import javax.ejb.Remote;

/**
 * EJB-компонента для работы с внешними системами
 */
@Local
@Remote
public interface ExternalSystemAware extends Serializable {

    /**
     * Метод осуществления запроса к внешней системе
     *
     * @param method      - имя метода
     * @param archiveUrl  - url архива запроса
     */

    public String sendToSystem(String method, String archiveUrl);

    /**
     * Метод трансформации данных в формат ФНС 1.5
     *
     * @param epgu - исходные данные
     * @return - данные  формата 1.5
     */
    public byte[] transformToFns15(String epgu);


    /**
     * Метод трансформации входящего ответа от ФНС формата 1.5 в формат 1.6
     *
     * @param epgu - данные  формата 1.5
     * @return - данные  формата 1.6
     */
    public byte[] transformResponseTo16(byte[] epgu);
}
