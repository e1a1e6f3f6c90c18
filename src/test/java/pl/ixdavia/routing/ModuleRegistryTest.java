/*
 * Checks three things: a registered controller is found again through a module of its kind, a null
 * module finds nothing, and a second controller under the same name is refused.
 */
package pl.ixdavia.routing;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import pl.ixdavia.android.buyers.home.HomeModule;
import pl.ixdavia.routing.exception.ModuleStateException;
import pl.ixdavia.routing.module.HomeController;

public class ModuleRegistryTest {

    @Test
    public void registeredModuleIsFoundByItsHostAndANameRegistersOnce() {
        final ModuleRegistry registry = new ModuleRegistry(new ShowOfferModule());
        final HomeController home = new HomeController();
        registry.register(home);

        assertSame(home, registry.findModule(new HomeModule()));
        assertNull(registry.findModule(null));
        try {
            // Registering must throw ModuleStateException; the next line runs only if it did not.
            registry.register(new HomeController());
            throw new AssertionError("a second module of the same name was accepted");
        } catch (ModuleStateException expected) {
            // the name is taken
        }
    }
}
