package com.valritix.ejb.fns;

import java.io.Serializable;

/**
 * Пара ИНН и КПП.
 */
public class InnKppPair implements Serializable {
    public String inn;
    public String kpp;
}
