/*
 * Builds a PushRegisterDeviceInput by getting an empty one from InternalInputBuilderFactory and
 * calling its setter for each flagged field. Only flagged fields reach the setters, so the null
 * checks on register id and protocol fire only when withRegisterId or withProtocol was called with
 * null; leaving them unset skips those checks. clone and but branch a builder, and chained calls
 * go through self.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.InternalInputBuilderFactory;

public class PushRegisterDeviceInputBuilder implements Cloneable {
    protected String badge;
    /**
     * The enum is kept here and turned into its name string only when build calls setProtocol.
     */
    protected PushRegisterDeviceInput.ProtocolType protocol;
    protected String registerId;
    protected String version;
    protected boolean badgeSet = false;
    protected boolean registerIdSet = false;
    protected boolean versionSet = false;
    protected boolean protocolSet = false;
    protected PushRegisterDeviceInputBuilder self = this;
    

    public PushRegisterDeviceInputBuilder withBadge(String badge) {
        this.badge = badge;
        this.badgeSet = true;
        return self;
    }
    
    public PushRegisterDeviceInputBuilder withRegisterId(String registerId) {
        this.registerId = registerId;
        this.registerIdSet = true;
        return self;
    }
    
    public PushRegisterDeviceInputBuilder withVersion(String version) {
        this.version = version;
        this.versionSet = true;
        return self;
    }
    
    public PushRegisterDeviceInputBuilder withProtocol(PushRegisterDeviceInput.ProtocolType protocol) {
        this.protocol = protocol;
        this.protocolSet = true;
        return self;
    }
    

    @Override
    public Object clone() {
        try {
            PushRegisterDeviceInputBuilder copy = (PushRegisterDeviceInputBuilder) super.clone();
            // Points the copy's chain at the copy; the other fields are strings, an enum and
            // flags, and are simply shared.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
    
    public PushRegisterDeviceInputBuilder but() {
        return (PushRegisterDeviceInputBuilder) clone();
    }
    
    public PushRegisterDeviceInput build() {
        try {
            PushRegisterDeviceInput pushRegisterDeviceInput = InternalInputBuilderFactory.createPushRegisterDeviceInput();
            
            if (this.badgeSet)
                pushRegisterDeviceInput.setBadge(this.badge);
            // setRegisterId throws IllegalArgumentException for null, so withRegisterId(null)
            // makes build fail.
            if (this.registerIdSet)
                pushRegisterDeviceInput.setRegisterId(this.registerId);
            if (this.versionSet)
                pushRegisterDeviceInput.setVersion(this.version);
            // setProtocol also rejects null, so withProtocol(null) makes build fail.
            if (this.protocolSet)
                pushRegisterDeviceInput.setProtocol(this.protocol);
            
            return pushRegisterDeviceInput;
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }
    
}
