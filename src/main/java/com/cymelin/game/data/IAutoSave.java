package com.cymelin.game.data;

/**
 * 自动存储的接口
 */

public interface IAutoSave {

	/**初始化默认数据*/
	public void init();
	
	/**重建数据*/
	public void rebuild();
}
