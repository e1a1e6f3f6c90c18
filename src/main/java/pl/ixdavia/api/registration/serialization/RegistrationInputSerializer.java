/*
 * Turns a RegistrationInput into JSON using Gson's reflective field output, with the birth date
 * rewritten as text.
 */
package pl.ixdavia.api.registration.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import pl.ixdavia.api.registration.input.RegistrationInput;

public final class RegistrationInputSerializer implements JsonSerializer<RegistrationInput> {
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    @Override public final JsonElement serialize(RegistrationInput src, Type typeOfSrc, JsonSerializationContext context) {
		// A fresh Gson has no custom adapters, so this reflective pass cannot call back into this
		// serializer and recurse.
		Gson gson = new Gson();
		JsonObject json = (JsonObject) gson.toJsonTree(src);
		// replace Gson's default date output with the ISO-like format the API expects
		if (src.getBirthDate() != null) {
			// Formats in the JVM's default time zone, so the text ends in that zone's numeric
			// offset, such as +0200.
			json.addProperty("birthDate", dateFormat.format(src.getBirthDate()));
		}
		return json;
	}
}
