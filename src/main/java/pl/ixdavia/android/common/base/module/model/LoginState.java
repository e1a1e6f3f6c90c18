package pl.ixdavia.android.common.base.module.model;

public enum LoginState {

    LOGGED_OUT(0),

    LOGGED_IN(1);

    public final int getValue() {
        return value;
    }

    /**
     * Metoda pomocnicza pozwalająca odwzorować wartość z poprzedniej metody {@link #getValue()}
     * na odpowiedni mu stan logowania.
     */
    public static LoginState fromValue(int valueToCheck) {
        // The first match wins, so values must stay unique across constants.
        for (LoginState loginState : LoginState.values()) {
            if (loginState.value == valueToCheck) {
                return loginState;
            }
        }
        // Unknown values map to LOGGED_OUT; for example, fromValue(2) returns LOGGED_OUT.
        return LOGGED_OUT;
    }

    private int value;

    LoginState(int value) {
        this.value = value;
    }

}
