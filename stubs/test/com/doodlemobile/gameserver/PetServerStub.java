// Stand-in for the pet game server: a loopback HTTP server speaking its protocol, with users, likes, visitors and mail in memory.
package com.doodlemobile.gameserver;

import com.doodlemobile.gameserver.codec.ProtocolUtil;
import com.doodlemobile.gameserver.common.ProtocolCode;
import com.doodlemobile.gameserver.helper.RandomStringHelper;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class PetServerStub {
	static class User {
		String objId, regKey;
		/** The last upload, with id set to objId. */
		PetRequest pet;
		final Set<String> likers = new LinkedHashSet<String>(), liked = new LinkedHashSet<String>();
		final LinkedList<String> visitors = new LinkedList<String>();
		final List<PetRank.Mail> mails = new ArrayList<PetRank.Mail>();
	}

	private static final Map<String, User> users = new LinkedHashMap<String, User>();
	private static final RandomStringHelper ids = new RandomStringHelper(12, 16);
	private static final Random random = new Random();
	private static HttpServer server;

	/** Starts on 127.0.0.1 (port 0: any free port) and returns the URL to post to. */
	public static synchronized String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				DataInputStream in = new DataInputStream(exchange.getRequestBody());
				byte[] word = new byte[4];
				in.readFully(word); // kHeader
				in.readFully(word);
				byte[] data = new byte[ProtocolUtil.littleEndian(word)];
				in.readFully(data);
				byte[] reply = answer(PetRequest.parseFrom(data)).toByteArray();
				exchange.sendResponseHeaders(200, reply.length + 4);
				OutputStream out = exchange.getResponseBody();
				out.write(ProtocolUtil.littleEndian(reply.length));
				out.write(reply);
				out.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Serves several phones on 127.0.0.1 at the port given (none: any free port), printing the URL, until stopped. */
	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
	}

	public static synchronized void stop() {
		server.stop(0);
	}

	/** By objId, else by the key the user was added with. */
	private static User find(String id) {
		if (users.containsKey(id))
			return users.get(id);
		for (User u : users.values())
			if (id.equals(u.regKey))
				return u;
		return null;
	}

	static synchronized MessageLite answer(PetRequest r) {
		final int code = r.getCode();
		User me = find(r.getId()), other = find(r.getName());
		List<User> list = new ArrayList<User>();
		switch (code) {
		case ProtocolCode.ADD_USER_INFO:
		case ProtocolCode.UPDATE_USER_INFO:
			if (me == null) {
				me = new User();
				me.regKey = me.objId = r.getId();
				if (code == ProtocolCode.ADD_USER_INFO)
					do
						me.objId = ids.normalString();
					while (users.containsKey(me.objId));
				users.put(me.objId, me);
			}
			me.pet = r.toBuilder().setId(me.objId).build();
			return result(code, me.objId, ProtocolCode.RESPONSE_RESULT_NOT_FOUND);
		case ProtocolCode.RANDOM_USER_INFO:
			for (User u : users.values())
				if (u != me && u.pet != null)
					list.add(u);
			return list.isEmpty() ? notFound(code) : info(list.get(random.nextInt(list.size())), code);
		case ProtocolCode.VISIT_USER_INFO:
			if (other == null || other.pet == null)
				return notFound(code);
			if (me != null) {
				other.visitors.remove(me.objId);
				other.visitors.addFirst(me.objId);
			}
			return info(other, code);
		case ProtocolCode.FALL_IN_LOVE:
		case ProtocolCode.SEND_MESSAGE:
			if (me == null || other == null)
				return result(code, r.getId(), ProtocolCode.RESPONSE_DB_NOT_EXISTS);
			if (code == ProtocolCode.FALL_IN_LOVE) {
				other.likers.add(me.objId);
				me.liked.add(other.objId);
			} else if (r.hasMail())
				other.mails.add(PetRank.Mail.newBuilder().setObjId(me.objId).setCustomMesg(r.getMail()).build());
			return result(code, r.getId(), ProtocolCode.RESPONSE_RESULT_NOT_FOUND);
		case ProtocolCode.CLEAR_VISITORS:
		case ProtocolCode.CLEAR_MESSAGES:
			if (me == null)
				return result(code, r.getId(), ProtocolCode.RESPONSE_DB_NOT_EXISTS);
			(code == ProtocolCode.CLEAR_VISITORS ? me.visitors : me.mails).clear();
			return result(code, r.getId(), ProtocolCode.RESPONSE_RESULT_NOT_FOUND);
		case ProtocolCode.GET_VISITORS:
		case ProtocolCode.GET_LIKERS:
			if (me != null)
				for (String id : code == ProtocolCode.GET_VISITORS ? me.visitors : me.likers)
					list.add(users.get(id));
			break;
		case ProtocolCode.GET_LEVEL_RANK:
		case ProtocolCode.GET_LIKER_RANK:
			for (User u : users.values())
				if (u.pet != null)
					list.add(u);
			Collections.sort(list, new Comparator<User>() {
				@Override
				public int compare(User a, User b) {
					return code == ProtocolCode.GET_LEVEL_RANK ? b.pet.getLevel() - a.pet.getLevel() : b.likers.size() - a.likers.size();
				}
			});
			list = list.subList(Math.min(r.getTinct(), list.size()), Math.min(r.getTinct() + r.getShape(), list.size()));
			break;
		case ProtocolCode.GET_FACEBOOK_FRIENDS:
			for (User u : users.values())
				if (u.pet != null && u.pet.getFacebook() != 0 && r.getFaceIdsList().contains(u.pet.getFacebook()))
					list.add(u);
			break;
		case ProtocolCode.GET_MESSAGES:
			break;
		default:
			return result(code, r.getId(), ProtocolCode.RESPONSE_ILLEGAL_PARAMTERS);
		}
		PetRank.Builder rank = PetRank.newBuilder().setCode(code);
		for (User u : list)
			rank.addUsers(PetRank.RankDetail.newBuilder().setObjId(u.objId).setName(u.pet.getName()).setLevel(u.pet.getLevel())
					.setLikers(u.likers.size()).setTinct(u.pet.getTinct()).setFaceId(u.pet.getFacebook()).build());
		if (me != null) {
			for (String id : me.liked)
				rank.addFavourme(id);
			if (code == ProtocolCode.GET_MESSAGES)
				for (PetRank.Mail mail : me.mails)
					rank.addMails(mail);
		}
		return rank.build();
	}

	/** The user's pet as a visit shows it. */
	private static PetRequest info(User u, int code) {
		return u.pet.toBuilder().setCode(code).setLikes(u.likers.size()).build();
	}

	/** A reply without id, which the client cannot parse and takes as no answer. */
	private static PetRequest notFound(int code) {
		return PetRequest.newBuilder().setCode(code).setErrcode(ProtocolCode.RESPONSE_DB_NOT_EXISTS).buildPartial();
	}

	private static PetRequest result(int code, String id, int response) {
		PetRequest.Builder b = PetRequest.newBuilder().setCode(code).setId(id).setResponse(response);
		if (response != ProtocolCode.RESPONSE_RESULT_NOT_FOUND)
			b.setErrcode(response);
		return b.build();
	}
}
