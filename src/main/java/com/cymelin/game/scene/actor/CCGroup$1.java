package com.cymelin.game.scene.actor;
