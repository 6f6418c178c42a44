/*
 * Acts as a TextField's onscreen keyboard. It opens the platform text input dialog filled with the
 * field's current text and writes the entered text back into the field.
 */
package com.cymelin.game.scene.listener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class THScreenKeyboard implements TextField.OnscreenKeyboard {
	private String title = "";
	private String defaultValue = "";
	private TextField textField;

	public THScreenKeyboard(TextField textField, String title) {
		this.textField = textField;
		this.title = title;
	}
	
	public THScreenKeyboard(TextField textField, String title, String defaultValue) {
		this.textField = textField;
		this.title = title;
		this.defaultValue = defaultValue;
	}

	public void show(boolean visible) {
		
		Input.TextInputListener inputListener = new Input.TextInputListener() {
			public void input (String text) {
				// When a default value exists, blank or whitespace-only input is replaced with the
				// default plus "_" and a random number from 1000 to 9999, for example
				// "Player_4821".
				if(!defaultValue.equals("")) textField.setText(text.trim().equals("")? defaultValue + "_" + MathUtils.random(1000, 9999) : text);
				else textField.setText(text);
			}
			public void canceled () {
				// Cancelling leaves the field's text unchanged.
				System.out.println("Cancelled.");
			}
		};
		
		//打开编辑对话框
		Gdx.input.getTextInput(inputListener, title, textField.getText(), "");
	}
}
