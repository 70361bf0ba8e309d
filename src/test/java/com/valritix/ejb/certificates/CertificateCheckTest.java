/*
 * The gisgmp certificate passes only for sender SENDER01, and an unknown alias gives false rather
 * than an exception.
 */
package com.valritix.ejb.certificates;

import static org.junit.Assert.*;

import org.junit.Test;

import com.valritix.Container;

public class CertificateCheckTest {

    @Test
    public void trueOnlyForTheSenderUnderItsAlias() throws Exception {
        CertificateCheckAware check = Container.bean("CertificateCheckBeanLocal");
        assertTrue(check.checkSppCertificate("SENDER01", "gisgmp"));
        assertFalse(check.checkSppCertificate("OTHER", "gisgmp"));
        assertFalse(check.checkSppCertificate("SENDER01", "none"));
    }
}
