package com.valritix;

import java.nio.file.*;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.*;

import com.valritix.stubs.StandIns;

/**
 * Общий контейнер тестов и заглушки.
 */
public final class Container {

    private static EJBContainer container;

    @SuppressWarnings("unchecked")
    public static synchronized <T> T bean(String name) throws Exception {
        if (container == null) {
            // Port 0 lets the system pick a port, which is read back from the server address.
            int port = StandIns.start(0, "conf/keystore.p12", "changeit").getAddress().getPort();
            Path settings = Files.createTempFile("gisgmp", ".properties");
            // Every :8089/ in the settings becomes the real port, so the URLs there must use that
            // form.
            Files.writeString(settings, Files.readString(Paths.get("conf/gisgmp.properties")).replace(":8089/", ":" + port + "/"));
            // Set before the container starts, so the settings bean reads the copy rather than the
            // project file.
            System.setProperty("gisgmp.settings", settings.toString());
            System.setProperty("openejb.base", "target");
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
            container = EJBContainer.createEJBContainer();
        }
        return (T) new InitialContext().lookup(name);
    }
}
