/*
 * Gathers an action, a device id and a subscription choice, and build checks that all three were
 * supplied before creating the input. It has no clone or copy support, and its with-methods chain
 * through this.
 */
package pl.ixdavia.api.input;

import pl.ixdavia.api.exception.BuildInputException;

public class PushRegisterApplicationInputBuilder {
    
    String action;
    String deviceId;
    PushRegisterApplicationInput.BodyInput bodyInput;

    public PushRegisterApplicationInputBuilder withSubscribed(boolean subscribed){
        // Each call replaces the body with a new one, so the last subscribed value wins.
        this.bodyInput = new PushRegisterApplicationInput.BodyInput(subscribed);
        return this;
    }
    
    public PushRegisterApplicationInputBuilder withDeviceId(String deviceId){
        this.deviceId = deviceId;
        return this;
    }
    
    public PushRegisterApplicationInputBuilder withAction(String action){
       this.action = action;
        return this;
    }
    
    public PushRegisterApplicationInput build(){
        // Validation runs first, so a partly filled input is never created; for example, leaving
        // out withSubscribed keeps bodyInput null and build throws BuildInputException.
        throwIfRequiredFieldsMissing();
        
        return new PushRegisterApplicationInput(this);
    }



    private void throwIfRequiredFieldsMissing() {
        if(areRequiredFieldsMissing()) {
            throw new BuildInputException("Action, deviceId and subscribed parameter is required");
        }
    }
    
    private boolean areRequiredFieldsMissing(){
        // Passing null to withAction or withDeviceId after an earlier value also counts as
        // missing.
        return action == null || deviceId == null || bodyInput == null;
    }
    
}
