// The start command: runs the app on the device stand-in with the commands of the file named by -Ddevice.commands (-: standard input).
package com.cymelin.game.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;

@RunWith(RobolectricTestRunner.class)
public class DeviceMain {
	@Test
	public void run() throws Exception {
		String commands = System.getProperty("device.commands");
		if (commands != null) {
			Reader in = commands.equals("-") ? new InputStreamReader(System.in) : new FileReader(commands);
			new Device().start().run(in, System.out);
		}
	}
}
