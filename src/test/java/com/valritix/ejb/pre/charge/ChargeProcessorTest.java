/*
 * Checks the bytes that ChargeProcessorBeanRemote returns for a small UTF-8 request.
 */
package com.valritix.ejb.pre.charge;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.valritix.Container;

public class ChargeProcessorTest {

    @Test
    public void answerComesBackAsFormat16() throws Exception {
        ChargeProcessorInterface processor = Container.bean("ChargeProcessorBeanRemote");
        byte[] response = processor.processEntity("<Запрос><Сумма>10</Сумма></Запрос>".getBytes(UTF_8));
        // The expected answer adds an XML declaration and sets ВерсФорм="1.6" on the root, while
        // Сумма stays at 10.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Запрос ВерсФорм=\"1.6\"><Сумма>10</Сумма></Запрос>",
                new String(response, UTF_8));
    }
}
