package com.valritix;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Один встроенный контейнер на все тесты, с копией conf/gisgmp.properties.
 */
public final class Container {

    private static EJBContainer container;

    @SuppressWarnings("unchecked")
    public static synchronized <T> T bean(String name) throws Exception {
        if (container == null) {
            Path settings = Files.createTempFile("gisgmp", ".properties");
            Files.copy(Paths.get("conf/gisgmp.properties"), settings, StandardCopyOption.REPLACE_EXISTING);
            System.setProperty("gisgmp.settings", settings.toString());
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
            container = EJBContainer.createEJBContainer();
        }
        return (T) new InitialContext().lookup(name);
    }
}
