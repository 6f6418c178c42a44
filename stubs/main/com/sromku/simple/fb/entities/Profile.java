// Stand-in for android-simple-facebook's user profile, over a Facebook SDK graph object.
package com.sromku.simple.fb.entities;

import com.facebook.model.GraphObject;
import com.sromku.simple.fb.utils.PictureAttributes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Profile {

	private final GraphObject graphObject;

	public Profile(GraphObject graphObject) {
		this.graphObject = graphObject;
	}

	private JSONObject json() {
		return graphObject.getInnerJSONObject();
	}

	public String getId() {
		return json().optString("id");
	}

	public String getName() {
		return json().optString("name");
	}

	public String getPicture() {
		return json().optString("picture");
	}

	public boolean getInstalled() {
		return json().optBoolean("installed");
	}

	public static class Properties {

		public final String[] names;

		Properties(String[] names) {
			this.names = names;
		}

		public static class Builder {

			private final List<String> names = new ArrayList<String>();

			public Builder add(String name) {
				names.add(name);
				return this;
			}

			/**
			 * Ignores the picture attributes, which the library adds to the requested field.
			 */
			public Builder add(String name, PictureAttributes attributes) {
				return add(name);
			}

			public Properties build() {
				return new Properties(names.toArray(new String[0]));
			}
		}
	}
}
