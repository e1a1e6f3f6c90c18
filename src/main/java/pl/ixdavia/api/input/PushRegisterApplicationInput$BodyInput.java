package pl.ixdavia.api.input;

/**
 * Holds only the subscribed flag. It is created by
 * PushRegisterApplicationInputBuilder.withSubscribed and never changed afterwards.
 */
public class PushRegisterApplicationInput$BodyInput {

        private boolean subscribed;

        /**
         * Creates instance of this class.
         * @param subscribed information should push notifications be sent
         */
        PushRegisterApplicationInput$BodyInput(boolean subscribed) {
            this.subscribed = subscribed;
        }
        
    }
