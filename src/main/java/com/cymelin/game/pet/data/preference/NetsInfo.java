/*
 * Keeps chat messages in two auto-saving maps: sent ones grouped by recipient id, and received
 * ones all under a single fixed key. rebuild installs a factory that makes empty lists, and it
 * drops sent messages with no recipient. The add methods rely on that factory: they fetch the list
 * for a key and put it back before appending, so a newly made list ends up stored.
 */
package com.cymelin.game.pet.data.preference;

import com.doodlemobile.gameserver.pet.PetResponse;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.NotStore;
import com.cymelin.game.data.AutoSaveMap;
import com.cymelin.game.data.IAutoSave;
import com.cymelin.game.pet.data.MsgData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetsInfo implements IAutoSave{
	/** sent messages */
	@NotStore public AutoSaveMap<String, List<MsgData>>  sendMsgs = new AutoSaveMap<String, List<MsgData>> ();
	/** received messages */
	@NotStore public AutoSaveMap<String, List<MsgData>> recvMsgs = new AutoSaveMap<String, List<MsgData>> ();
	
	public String objId;
	
	public NetsInfo() {
	}
	
	@Override
	public void init() {

	}

	@Override
	public void rebuild() {
		// A single factory serves both maps, but each getDefault call builds a new list, so the
		// two maps never share one.
		AutoSaveMap.IDefault _default = new AutoSaveMap.IDefault() {
			@Override
			public Object getDefault() {
				return new ArrayList<MsgData>();
			}
		};
		sendMsgs.setiDefault(_default);
		recvMsgs.setiDefault(_default);
		removeInvalidSendMsgs();
	}	
	
	public MsgData addSendMsg(String toId, String content) {
		List<MsgData> msgList = sendMsgs.get(toId);
		// Puts the fetched list back so that a default list made just now is kept in the map.
		sendMsgs.put(toId, msgList);
		MsgData msg = new MsgData.Builder().
				objId(toId).
				name(TH.pref.get(PetAttributes.class).name).
				content(content).
				time(System.currentTimeMillis()).
				build();
		msgList.add(msg);
		return msg;
	}
	
	private void removeInvalidSendMsgs() {
		for (List<MsgData> msgList : sendMsgs.values()) {
			// Removes through the iterator, so the list can be pruned while it is being walked.
			for (Iterator<MsgData> it = msgList.iterator(); it.hasNext();) {
				MsgData msg = it.next();
				if (msg.getObjId() == null) {
					it.remove();
				}
			}
		}
	}

	public void removeSendMsg(MsgData msg) {
		// The list is chosen by the message's own objId, so the message must have kept the
		// recipient it was sent to.
		List<MsgData> msgList = sendMsgs.get(msg.getObjId());
		msgList.remove(msg);
	}
	
	/**
	 * Stores a received mail as a message
	 * @param mail
	 */
	public MsgData addRecvMsg(PetResponse.PetRank.Mail mail) {
		// Every received mail lands in one list, whoever sent it. The sender is then taken from
		// the mail and overrides any objId parsed from the packet.
		List<MsgData> msgList = recvMsgs.get(MY_MSGS);
		recvMsgs.put(MY_MSGS, msgList);
		MsgData msg = MsgData.parseMsgPacket(mail.getCustomMesg());
		msg.setObjId(mail.getObjId());
		msgList.add(msg);
		return msg;
	}
	
	public void removeRecvMsg(MsgData msg) {
		List<MsgData> msgList = recvMsgs.get(MY_MSGS);
		msgList.remove(msg);
	}
	
	public List<MsgData> getSendMsgs(String name) {
		return sendMsgs.get(name);
	}

	public List<MsgData> getRecvMsgs() {
		return recvMsgs.get(MY_MSGS);
	}

	private static final String MY_MSGS = "msgs";
	private static final String MY_VISITS = "visits";
}
