package pl.ixdavia.util;

import java.io.Serializable;

/**
 * Settings for {@link AllegroDialog}, sent as the "builder" intent extra. "NO_VALUE" marks an
 * unset text and -1 an unset content layout.
 */
public final class DialogConfig implements Serializable {

    String header = "NO_VALUE";
    String message = "NO_VALUE";
    String firstButtonText = "NO_VALUE";
    ButtonAction firstButtonAction;
    int firstButtonLayout;
    String secondButtonText = "NO_VALUE";
    ButtonAction secondButtonAction;
    int secondButtonLayout;
    String thirdButtonText = "NO_VALUE";
    ButtonAction thirdButtonAction;
    int thirdButtonLayout;
    int contentLayout = -1;
    boolean showCloseButton;
}
