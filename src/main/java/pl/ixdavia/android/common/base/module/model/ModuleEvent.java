package pl.ixdavia.android.common.base.module.model;

/**
 * Deklaruje obiekt, który informuje moduły o zmianach. Moduły mogą rozpoznawać runtime typ eventa
 * i na podstawie wyniku decydować o swoim zachowaniu.
 */
public interface ModuleEvent {
}
