package pl.ixdavia.android.common.base.module.feature;

/**
 * The module listener as the feature bridge hands it on to the module's controller.
 */
public interface ModuleListener extends pl.ixdavia.android.common.base.module.event.ModuleListener {
}
