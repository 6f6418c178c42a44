/*
 * Checks that parseMsgPacket reads back the name and content of MsgData's toString packet and
 * equals the sent message once objId is set again, and that text not in packet form becomes the
 * content with the name "...".
 */
package com.cymelin.game.pet.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MsgDataTest {
	@Test
	public void packetRoundTripsAndMalformedGoesToContent() {
		MsgData sent = new MsgData.Builder().objId("7").name("Tiny").content("hi there").time(1234L).build();
		MsgData got = MsgData.parseMsgPacket(sent.toString());
		assertEquals("Tiny", got.getName());
		assertEquals("hi there", got.getContent());
		got.setObjId("7");
		assertEquals(sent, got);

		MsgData plain = MsgData.parseMsgPacket("just text");
		assertEquals("...", plain.getName());
		assertEquals("just text", plain.getContent());
	}
}
