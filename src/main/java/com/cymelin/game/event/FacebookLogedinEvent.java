/*
 * Holds a single login flag as an event payload; the constructor only stores it in the public
 * field.
 */
package com.cymelin.game.event;

public class FacebookLogedinEvent {
    public boolean login;

    public FacebookLogedinEvent(boolean login) {
        // 이벤트 데이터를 초기화한다.
        this.login = login;
    }
}
