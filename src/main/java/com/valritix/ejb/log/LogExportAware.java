package com.valritix.ejb.log;

import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Remote;

/**
 * saveFns takes raw bytes rather than a String, so binary payloads arrive without any character
 * decoding.
 */
@Local
@Remote
public interface LogExportAware {

    /**
     * Interface fields are implicitly public static final. String keys compare by equals, so any
     * lookup with these names must match their lowercase spelling exactly.
     */
    static final String INBOUND = "inbound";
    static final String SENDERID = "senderid";
    static final String UUIDPARAM = "uuid";
    static final String DATE = "date";
    static final String TIME = "time";
    static final String ERROR_CODE = "error_code";
    static final String SIGN_TIME = "sign_time";

    /**
     * Сохранить полное тело запроса (если ответ - в XML) или архив запроса (если в base64)
     * в файл. Имя файла формируется из заголовков
     * во внешней системе местоположения файлов - папка archive, на уровень ниже - erib или fns.
     * Если в XML попались бинарные файлы - тоже сохраняем в архив - в папку bin
     *
     * @param data    - данные запроса
     * @param headers - заголовки запроса
     */

    void saveFull(String data, Map<String, String> headers);

    /**
     * Аналог метода saveFull, только первый аргумент требует двоичного массива
     *
     * @param data
     * @param headers
     */
    void saveFns(byte[] data, Map<String, String> headers);
}
