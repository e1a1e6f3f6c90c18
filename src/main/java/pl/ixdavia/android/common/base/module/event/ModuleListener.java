package pl.ixdavia.android.common.base.module.event;

/**
 * Listens to a module's actions; registered with the module's controller.
 */
public interface ModuleListener {
}
