/*
 * Supplies the module registry; ModuleBridge casts the application object to this type to reach
 * it.
 */
package pl.ixdavia.routing;

public interface ApplicationComponentProvider {

    ModuleRegistry getComponent();
}
