/*
 * Holds one chat message: sender id, name, timestamp and content. A message is built through
 * Builder or parsed from a packet string. toString joins name, content and time with the SEPARATE
 * marker, and parseMsgPacket splits on the same marker, leaving objId out of the packet. Two
 * messages are equal when objId and time match.
 */
package com.cymelin.game.pet.data;

import com.cymelin.game.utils.TimeUtil;

import java.util.Date;

/**
 * 消息数据
 * 
 */
public class MsgData {
	private static final String SEPARATE = "#$TH$#";
	/**
	 * # and $ are bracketed so they match literally; a bare $ would mean end of input.
	 */
	private static final String SEPARATE_REGEX = "[#][$]TH[$][#]";
	private String objId;
	private String name;
	private long time;
	private String content;

	/**
	 * 
	 * 自定义构造者
	 * 
	 */
	public static class Builder {
		/**
		 * Fields never set stay null or 0, and build copies them over the constructor defaults, so
		 * name ends up null unless name(...) was called.
		 */
		private String objId;
		private String name;
		private String content;
		private long time;

		public Builder objId(String objId) {
			this.objId = objId;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder content(String content) {
			this.content = content;
			return this;
		}

		public Builder time(long time) {
			this.time = time;
			return this;
		}

		public MsgData build() {
			MsgData msgData = new MsgData();
			msgData.objId = objId;
			msgData.name = name;
			msgData.content = content;
			msgData.time = time;
			return msgData;
		}

	}

	/**
	 * These defaults survive only in parseMsgPacket results; Builder overwrites all four fields.
	 */
	private MsgData() {
		name = "...";
		content = "";
		time = 0;
	}

	@Override
	public boolean equals(Object obj) {
		boolean isSame = false;

		if (obj instanceof MsgData) {
			MsgData msg = (MsgData) obj;

			// The objId of this message must be non-null for the comparison to run.
			if (this.objId.equals(msg.objId)
					&& this.time == msg.time) {
				isSame = true;
			}

		}

		return isSame;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjId() {
		return objId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		// Labels by day interval: 0 or less gives hour:minute, 1 gives "Yesterday", anything
		// larger gives "2 Days Ago".
		int interval = TimeUtil.getIntervalDay(System.currentTimeMillis(), time);
		String ret = "";

		if (interval <= 0) {
			Date date = new Date(time);
			ret = date.getHours() + ":" + date.getMinutes();
		} else if (interval == 1) {
			ret = "Yesterday";
		} else {
			ret = "2 Days Ago";
		}
		return ret;
	}

	/**
	 * 
	 * 解析消息包
	 *
	 * @param msgPacket
	 * 			消息包字符串
	 * @return 消息数据
	 */
	public static MsgData parseMsgPacket(String msgPacket) {

		MsgData msgData = new MsgData();

		// "pet#$TH$#hi#$TH$#5000" splits into name "pet", content "hi" and time 5000.
		String[] dataStr = msgPacket.split(SEPARATE_REGEX);

		try {
			if (dataStr.length == 3) {
				msgData.name = dataStr[0];
				msgData.content = dataStr[1];
				// A non-numeric third field makes parseLong throw; the catch keeps the name and
				// content already set, with time 0.
				msgData.time = Long.parseLong(dataStr[2]);
			} else {
				// Any other field count keeps the whole packet as content, with the default name.
				msgData.content = msgPacket;
			}
		} catch (Throwable e) {

		}

		return msgData;
	}

	@Override
	public String toString() {
		return this.name + SEPARATE + this.content + SEPARATE
				+ this.time;
	}

}
