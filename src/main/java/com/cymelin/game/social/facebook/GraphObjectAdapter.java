/*
 * Lets Gson store a Facebook GraphObject as one JSON string that holds the text of its inner
 * JSONObject, and rebuild the object from that string. serialize writes exactly the form that
 * deserialize reads back.
 */
package com.cymelin.game.social.facebook;

import com.facebook.model.GraphObject;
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

public class GraphObjectAdapter implements JsonSerializer<GraphObject>, JsonDeserializer<GraphObject> {

    @Override
    public GraphObject deserialize(JsonElement json, Type t, JsonDeserializationContext context) throws JsonParseException {
        // Stays null if the string is not valid JSON object text: the JSONException is only
        // printed, so the field deserializes to null instead of failing the whole Gson parse.
        GraphObject graphObject = null;
        try {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            graphObject = GraphObject.Factory.create(new JSONObject(primitive.getAsString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return graphObject;
    }

    @Override
    public JsonElement serialize(GraphObject src, Type typeOfSrc, JsonSerializationContext context) {
        // The object is nested as an escaped string, not as a JSON object, which is the shape
        // deserialize expects.
        return new JsonPrimitive(src.getInnerJSONObject().toString());
    }
}
