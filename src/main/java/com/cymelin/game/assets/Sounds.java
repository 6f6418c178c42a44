/*
 * Plays short sounds and looping background music from sound/<name>.ogg through the shared
 * AssetManager. Construction only queues the files named in assets.sound: names starting with m_
 * are queued as Music and the rest as Sound, so lookups work only after the manager has finished
 * loading. All state lives in static fields shared by every instance: the caches, the names played
 * since the last refresh, the one current exclusive sound and the current music track. The Setting
 * save object gates both sound and music.
 */
package com.cymelin.game.assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.utils.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 资源
 * 
 */
public class Sounds {

	private static HashMap<String, Sound> soundMap;
	private static HashMap<String, Music> musicMap;
	/**
	 * Names played since the last refresh; a name in this map is not played again until refresh
	 * clears it.
	 */
	private static HashMap<String, Object> playedSoundMap;
	private static final String PATH = "sound";
	private static final String EXCLUSIVE_SOUND_PRIFIX = "flash_";
	/**
	 * The single flash_ sound allowed to play at any time.
	 */
	private static Sound EXCLUSIVE_SOUND;
	private static String current = null;
	private static boolean playing = false;

	/**
	 * These exclusive sounds loop instead of playing once.
	 */
	private static final List<String> LOOP_SOUNDS = Arrays.asList(new String[] {"flash_cry", "flash_sleep2", "flash_beforeeat", "flash_beforeshit"});

	Sounds() {
		soundMap = new HashMap<String, Sound>();
		musicMap = new HashMap<String, Music>();
		playedSoundMap = new HashMap<String, Object>();
		
		final String[] needAdds = TH.prop.getProperty("assets", "assets.sound").split(":");
		for (String needAdd : needAdds) {
			if (needAdd.startsWith("m_")) {
				TH.assets.load(PATH + '/' + needAdd + ".ogg", Music.class);
			} else {
				TH.assets.load(PATH + '/' + needAdd + ".ogg", Sound.class);
			}
		}
		current = null;
		playing = false;
	}

	private String getUrl(String name) {
		return PATH + '/' + name + ".ogg";
	}

	public void refresh() {
		if (playedSoundMap.size() > 0) {
			playedSoundMap.clear();
		}
	}

	public Sound getSound(String soundName) {
		Sound sound = soundMap.get(soundName);
		if (sound == null) {
			// AssetManager.get throws when the file has not finished loading, so the manager must
			// complete its queue before the first call.
			sound = TH.manager.get(getUrl(soundName));
			soundMap.put(soundName, sound);
		}
		return sound;
	}

	public void stopEXCLUSIVE_SOUND() {
		if (EXCLUSIVE_SOUND != null) {
			EXCLUSIVE_SOUND.stop();
			EXCLUSIVE_SOUND = null;
		}
	}

	public void playSound(String soundName) {
		if (!TH.pref.get(Setting.class).sound) {
			return;
		}
		// 相同的声音在refresh之前只播放一次
		if (playedSoundMap.containsKey(soundName)) {
			return;
		}
		Sound sound = getSound(soundName);
		boolean loop = false;
		boolean play = true;
		// 专属声音（全游戏只能播一个）
		if (soundName.startsWith(EXCLUSIVE_SOUND_PRIFIX)) {
			if (!LOOP_SOUNDS.contains(soundName)) {
				if (EXCLUSIVE_SOUND != null) {
					EXCLUSIVE_SOUND.stop();
				}
				
			} else if (EXCLUSIVE_SOUND != sound) {
				if (EXCLUSIVE_SOUND != null) {
					EXCLUSIVE_SOUND.stop();
				}
				loop = true;
			} else {
				play = false;
			}
			EXCLUSIVE_SOUND = sound;
		}
		if (sound != null)
		{
			if (play) {
				// A name is recorded only when it actually plays, so a skipped loop can still play
				// after a later change.
				playedSoundMap.put(soundName, true);
				if (loop) {
					sound.loop();
				} else {
					sound.play();
				}
			}
		} else {
			LogUtils.error(this, soundName + " NOT FOUND!");
		}
	}

	public Music getMusic(String musicName) {
		Music music = musicMap.get(musicName);
		if (music == null) {
			music = TH.manager.get(getUrl(musicName),
					Music.class);
			musicMap.put(musicName, music);
		}
		return music;
	}

	/**
	 * A different track that is playing is stopped first, and the same name while playing does
	 * nothing. With music off, the name is still stored as current so that updateMusicState can
	 * start it later.
	 */
	public synchronized void playMusic(String musicName) {
		if (playing) {
			if (current.equals(musicName)) {
				return;
			} else {
				getMusic(current).stop();
			}
		}
		if (TH.pref.get(Setting.class).music) {
			getMusic(musicName).setLooping(true);
			getMusic(musicName).play();
			playing = true;
		} else {
			playing = false;
		}
		current = musicName;
	}

	public synchronized void pause() {
		// pause leaves playing set, so resume can restart the same track.
		if (current != null && playing) {
			Music music = getMusic(current);
			music.pause();
		}
	}

	public synchronized void resume() {
		if (current != null && playing) {
			getMusic(current).play();
		}
	}

	public synchronized void stop() {
		if (playing && current != null) {
			getMusic(current).stop();
			playing = false;
		}
	}

	public synchronized void updateMusicState() {
		// Reapplies the music setting: when it is on, current is played again; when it is off, the
		// track stops.
		if (TH.pref.get(Setting.class).music) {
			playMusic(current);
		} else {
			stop();
		}
	}

	public synchronized void dispose() {
		// Every cached sound and track is unloaded by path and the caches are cleared; current is
		// reset as well.
		if (playing) {
			getMusic(current).stop();
		}
		// map的key是声音名，卸载时需换成文件路径
		for (String filename : soundMap.keySet()) {
			TH.manager.unload(getUrl(filename));
		}
		for (String filename : musicMap.keySet()) {
			TH.manager.unload(getUrl(filename));
		}
		current = null;
		soundMap.clear();
		musicMap.clear();
	}
}
