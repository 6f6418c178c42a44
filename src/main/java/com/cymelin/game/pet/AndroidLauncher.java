/*
 * Entry activity that runs DoodleGame's setup first, then starts libGDX with a PetGame, copies the
 * Facebook API into TH and gives Nets an HTTP client.
 */
package com.cymelin.game.pet;

import android.content.res.Configuration;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cymelin.game.AndroidPetHttpClient;
import com.cymelin.game.TH;
import com.cymelin.game.pet.util.Nets;

public class AndroidLauncher extends DoodleGame {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new PetGame(this), config);
		// This must follow super.onCreate, because DoodleGame creates facebookApi there and it is
		// null before.
		TH.facebook = getFacebookApi();
		
		Nets.getInstance().setClient(new AndroidPetHttpClient("http://pet-server.example:8080"));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
