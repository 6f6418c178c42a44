/*
 * Lets Gson store a Facebook GraphUser as one JSON string of its inner JSONObject text. On the way
 * back it rebuilds a GraphUser-typed view through GraphObject.Factory.
 */
package com.cymelin.game.social.facebook;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphUserAdapter implements JsonSerializer<GraphUser>, JsonDeserializer<GraphUser> {

    @Override
    public GraphUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Left null when the text is not a valid JSON object; the JSONException is printed and
        // swallowed.
        GraphUser graphUser = null;
        try {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            // Passing GraphUser.class makes the factory return the object typed as GraphUser
            // rather than as a plain GraphObject.
            graphUser = GraphObject.Factory.create(new JSONObject(primitive.getAsString()), GraphUser.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return graphUser;
    }

    @Override
    public JsonElement serialize(GraphUser src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getInnerJSONObject().toString());
    }
}
