/*
 * Tests the pet server client against PetServerStub, an in-process server. Before each test a
 * do-nothing Gdx.app proxy is installed, the stub is started with 0, and its address is published
 * in the pet.server system property. One AndroidPetHttpClient feeds the PublicIdRequest,
 * UUIDRequest and MailBox objects the tests call; after each test the stub stops and the property
 * is cleared. Users are registered with add, and the tests then go through visits, likes, ranks,
 * visitors and mail.
 */
package com.doodlemobile.gameserver;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.cymelin.game.AndroidPetHttpClient;
import com.doodlemobile.gameserver.codec.ProtocolUtil;
import com.doodlemobile.gameserver.pet.MailBox;
import com.doodlemobile.gameserver.pet.PetHttpClient;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;
import com.doodlemobile.gameserver.pet.PublicIdRequest;
import com.doodlemobile.gameserver.pet.UUIDRequest;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PetServerTest {
	private PublicIdRequest pReq;
	private UUIDRequest request;
	private MailBox mail;

	@Before
	public void start() throws Exception {
		// Every Application method returns null, so logging calls do nothing.
		Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Application.class }, (p, m, a) -> null);
		System.setProperty("pet.server", PetServerStub.start(0));
		PetHttpClient client = new AndroidPetHttpClient("http://pet-server.example:8080");
		pReq = new PublicIdRequest(client);
		request = new UUIDRequest(client);
		mail = new MailBox(client);
	}

	@After
	public void stop() {
		PetServerStub.stop();
		System.clearProperty("pet.server");
	}

	/**
	 * Registers a user with a fixed tinct, shape 2 and one home id, and returns the id the server
	 * gives it.
	 */
	private String add(String key, String name, int level, long facebook) {
		return request.addUserInfo(request.getBuilder().setId(key).setName(name).setLevel(level)
				.setTinct(0x79e2b1).setShape(2).setFacebook(facebook).addHome(11010503));
	}

	@Test
	public void framingIsFourBytesLittleEndian() {
		byte[] word = { 4, 3, 2, (byte) 0x81 };
		// The low byte comes first: 0x81020304 becomes 04 03 02 81; the top byte 0x81 makes the
		// int negative, so sign handling is checked both ways.
		assertArrayEquals(word, ProtocolUtil.littleEndian(0x81020304));
		assertEquals(0x81020304, ProtocolUtil.littleEndian(word));
	}

	@Test
	public void usersVisitLikeRankAndMail() {
		String a = add("deviceA", "Ann", 3, 0), b = add("deviceB", "Bob", 9, 42);
		assertNotEquals(a, b);
		// Registering the same device key again returns the same id, and updateUserInfo returns it
		// too.
		assertEquals(a, add("deviceA", "Ann", 3, 0));
		assertEquals(a, request.updateUserInfo(request.getBuilder().setId(a).setName("Ann").setLevel(5)));

		PetRequest bob = pReq.visitStranger(a, b);
		assertEquals(Arrays.asList(b, "Bob", 0x79e2b1, 2, 9, 0), Arrays.asList(bob.getId(), bob.getName(), bob.getTinct(), bob.getShape(), bob.getLevel(), bob.getLikes()));
		assertEquals(Arrays.asList(11010503), bob.getHomeList());
		// An unknown id gives null.
		assertNull(pReq.visitStranger(a, "nobody"));
		// Both likes return true, yet the count rises only to 1.
		assertTrue(pReq.sendLikes(a, b) && pReq.sendLikes(a, b));
		assertEquals(1, pReq.visitStranger(a, b).getLikes());
		assertEquals(a, request.getLikers(b).getUsers(0).getObjId());

		PetRank likers = pReq.getTopLikerRank(a, 0, 20), levels = pReq.getTopLevelRank(a, 0, 20);
		assertEquals(b, likers.getUsers(0).getObjId());
		assertEquals(Arrays.asList(b), likers.getFavourmeList());
		// The level rank puts b, level 9, before a, level 5.
		assertEquals(Arrays.asList(b, a), Arrays.asList(levels.getUsers(0).getObjId(), levels.getUsers(1).getObjId()));
		// Of the two Facebook ids asked for, only 42 belongs to a user.
		assertEquals(42, pReq.getFacebookFriends(a, Arrays.asList(42L, 7L)).getUsers(0).getFaceId());
		assertNotEquals(a, pReq.randomlyVist(a, 5).getId());

		// Visitors are read by device key here but cleared by the user id b.
		PetRank visitors = request.getVisitors("deviceB");
		assertEquals(Arrays.asList(a, "Ann", 5, 0), Arrays.asList(visitors.getUsers(0).getObjId(), visitors.getUsers(0).getName(), visitors.getUsers(0).getLevel(), visitors.getUsers(0).getLikers()));
		assertTrue(request.clearVisitors(b));
		assertEquals(0, request.getVisitors(b).getUsersCount());

		mail.send(b, a, "Ann#$TH$#hi#$TH$#1");
		PetRank.Mail got = mail.get(b).getMails(0);
		// The message with its #$TH$# separators comes back unchanged.
		assertEquals(Arrays.asList(a, "Ann#$TH$#hi#$TH$#1"), Arrays.asList(got.getObjId(), got.getCustomMesg()));
		mail.clear(b);
		assertEquals(0, mail.get(b).getMailsCount());
	}

	@Test(expected = NullPointerException.class)
	public void stoppedServerGivesNoReply() {
		String a = add("deviceC", "Cat", 1, 0);
		// Once the stub stops, a rank request gives null, and the next visit throws the expected
		// NullPointerException.
		PetServerStub.stop();
		assertNull(pReq.getTopLikerRank(a, 0, 20));
		pReq.visitStranger(a, a);
	}
}
