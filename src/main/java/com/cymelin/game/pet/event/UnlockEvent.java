package com.cymelin.game.pet.event;

/**
 * 解锁任务栏/食物栏
 */
public class UnlockEvent {

    // 是否有食物栏解锁
    public boolean isFood;
}
