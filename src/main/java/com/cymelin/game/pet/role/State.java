/*
 * Lifecycle contract for PetState: enter on activation, update with elapsed time, exit.
 */
package com.cymelin.game.pet.role;

public interface State {
    public void enter();

    public void exit();

    public void update(float delta);
}
