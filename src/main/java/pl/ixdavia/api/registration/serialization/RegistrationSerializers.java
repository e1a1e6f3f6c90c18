/*
 * Supplies the registration module's type adapter entries: a single entry binding
 * RegistrationInput to a new RegistrationInputSerializer, in a new list on each call.
 */
package pl.ixdavia.api.registration.serialization;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.api.ModuleProvider;
import pl.ixdavia.api.TypeAdapterEntry;
import pl.ixdavia.api.TypedValue;
import pl.ixdavia.api.registration.input.RegistrationInput;

public final class RegistrationSerializers implements ModuleProvider {
    @Override public final List<TypedValue> modules() {
        List<TypedValue> ret = new LinkedList<>();
        ret.add(new TypeAdapterEntry(RegistrationInput.class, new RegistrationInputSerializer()));
        return ret;
    }
}
