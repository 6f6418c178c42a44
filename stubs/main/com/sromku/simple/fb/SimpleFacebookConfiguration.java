// Stand-in for android-simple-facebook's configuration.
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

public class SimpleFacebookConfiguration {

	String appId;
	Permission[] permissions;
	SessionDefaultAudience defaultAudience;
	boolean askForAllPermissionsAtOnce;

	public static class Builder {

		private final SimpleFacebookConfiguration c = new SimpleFacebookConfiguration();

		public Builder setAppId(String appId) {
			c.appId = appId;
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			c.permissions = permissions;
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience audience) {
			c.defaultAudience = audience;
			return this;
		}

		public Builder setAskForAllPermissionsAtOnce(boolean all) {
			c.askForAllPermissionsAtOnce = all;
			return this;
		}

		/**
		 * Same instance each call, unlike the library, which builds a new configuration.
		 */
		public SimpleFacebookConfiguration build() {
			return c;
		}
	}
}
