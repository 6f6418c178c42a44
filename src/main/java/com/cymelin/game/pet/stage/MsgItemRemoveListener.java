/*
 * Deletes a message row when its close button is clicked: in social mode the message is removed
 * from stored sent messages, otherwise from received ones, and the row is taken out of the mail
 * list table.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.data.preference.NetsInfo;
import com.cymelin.game.scene.listener.ClickActorListener;

/**
 * 消息条目的remove按钮事件
 */
class MsgItemRemoveListener extends ClickActorListener {

	private final MailStage.MsgItem msgItem;
	private final MailStage mailStage;

	MsgItemRemoveListener(MailStage.MsgItem msgItem, MailStage mailStage) {
		this.msgItem = msgItem;
		this.mailStage = mailStage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);

		if (Var.isSocial)
			TH.pref.get(NetsInfo.class).removeSendMsg(msgItem.msgData);
		else
			TH.pref.get(NetsInfo.class).removeRecvMsg(msgItem.msgData);
		mailStage.scrollMenu.getTable().removeActor(msgItem);
	}

}
