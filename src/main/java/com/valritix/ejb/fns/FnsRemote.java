package com.valritix.ejb.fns;

import java.io.Serializable;

import javax.ejb.Remote;

/**
 * Remote-only contract. The interface itself extends Serializable, so every implementation must be
 * serializable. sendInn and sendOp return a String, while setEbpp returns nothing.
 */
@Remote
public interface FnsRemote extends Serializable {

    /**
     * Метод вызывает метод  ФНС в INN. Включает в себя шифрование и подпись зопроса
     *
     * @param transaction
     * @param data
     */
    public abstract String sendInn(String transaction, InnKppPair[] data);

    /**
     * Метод вызывает метод ФНС pay. Включает в себя шифрование и подпись запроса
     *
     * @param transaction
     * @param operationSum
     * @param archive
     */
    public abstract String sendOp(String transaction, String operationSum, String archive);

    /**
     * Метод вызывает метод ФНС EBPP. Включает в себя шифрование и подпись запроса
     *
     * @param orderId
     * @param billId
     */
    public abstract void setEbpp(String orderId, String billId);

}
