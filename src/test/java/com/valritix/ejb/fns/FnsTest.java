/*
 * Looks up FnsBeanRemote through Container and checks the XML string that sendInn returns for one
 * transaction and two INN/KPP pairs.
 */
package com.valritix.ejb.fns;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.valritix.Container;

public class FnsTest {

    /**
     * Sets both public fields, since InnKppPair declares no constructor that takes them.
     */
    private static InnKppPair pair(String inn, String kpp) {
        InnKppPair pair = new InnKppPair();
        pair.inn = inn;
        pair.kpp = kpp;
        return pair;
    }

    @Test
    public void innRequestIsVerifiedByTheService() throws Exception {
        FnsRemote fns = Container.bean("FnsBeanRemote");
        assertEquals("<INN transaction=\"t1\"><pair inn=\"7701\" kpp=\"1\"/><pair inn=\"7702\" kpp=\"2\"/></INN>",
                fns.sendInn("t1", new InnKppPair[] {pair("7701", "1"), pair("7702", "2")}));
    }
}
