package com.doodlemobile.gameserver.common;

/**
 * The protocol code
 */
public class ProtocolCode {

	/**
	 * server version
	 */
	public static final int SERVER_VERSION = 1;

	/**
	 * request types
	 */
	public static final int REQUEST_TYPE_ILLEGAL = 0;
	/**
	 * validRequest accepts exactly the range REDIS to PET, so a new request type must continue the
	 * numbering or the check must change.
	 */
	public static final int REQUEST_TYPE_REDIS = 1;
	public static final int REQUEST_TYPE_AUTH_IAP = 2;
	public static final int REQUEST_TYPE_PET = 3;

	/**
	 * basic functions
	 */

	public static final int RELOAD_REDIS_CONFIG = 1;



	 
	/**
	 * User info related
	 */
	/**
	 * Add user info
	 */
    public static final int ADD_USER_INFO = 1;	
    /**
     * Update user info
     */
    public static final int UPDATE_USER_INFO = 2;    
    /**
     * Random user info, that is basically a request for a user need to visit
     * someone, or his stranger should visit him
     */
    public static final int RANDOM_USER_INFO = 3;    
    /**
     * Visit one specific user id
     */
    public static final int VISIT_USER_INFO = 4;     
    /**
     * Get user info
     */
    public static final int GET_USER_INFO = 5;    
    /**
     * Send message to a user
     */
    public static final int SEND_MESSAGE = 50;
    /**
     * Get all messages of a user
     */
    public static final int GET_MESSAGES = 49;
    /**
     * Clear all messages of a user
     */
    public static final int CLEAR_MESSAGES = 51;

	/**
     * Redis related
     */
    public static final int REDIS_DATA_TYPE_LIST=1;
    /**
     * Data-type ids 1 to 4 are numbered separately from the operation codes.
     */
    public static final int REDIS_DATA_TYPE_HASH = 2;
    public static final int REDIS_DATA_TYPE_SET = 3;
    public static final int REDIS_DATA_TYPE_ZSET=4;
    
    /**
     * redis list related
     */
    public static final int ADD_REDIS_LIST_ITEM=17;
    /**
     * List codes 16 to 21 are reused by the visitor and ranking codes, e.g. GET_VISITORS and
     * ADD_REDIS_LIST_ITEM are both 17. A code only identifies an operation together with its
     * request type.
     */
    public static final int GET_REDIS_LIST_ITEM=16;
    public static final int SET_REDIS_LIST_ITEM=18;
    public static final int DEL_REDIS_LIST_ITEM=19;
    public static final int GET_REDIS_LIST_LEN=20;
    public static final int POP_REDIS_LIST_ITEM=21;
    /**
     * redis set related
     */
    public static final int ADD_REDIS_SET_ITEM=54;
    /**
     * Set codes 48 to 54 share values with the mailbox codes: GET_MESSAGES, SEND_MESSAGE and
     * CLEAR_MESSAGES are 49, 50 and 51.
     */
    public static final int GET_ALL_FROM_SET=48;
    public static final int DEL_REDIS_SET_ITEM=50;
    public static final int EXIST_REDIS_SET_ITEM=51;
    public static final int GET_REDIS_SET_LEN=49;
    public static final int RANDOM_REDIS_SET=52;
    public static final int RANDPOP_REDIS_SET=53;
    /**
     * redis zset related
     */
    public static final int ADD_REDIS_ZSET_ITEM=70;
    /**
     * Zset codes occupy 64 to 73; the declaration order does not follow the numeric order.
     */
    public static final int SET_REDIS_ZSET_ITEM=71;
    public static final int DEL_REDIS_ZSET_ITEM=72;
    public static final int DEL_REDIS_ZSET_RANGE=73;
    public static final int GET_REDIS_ZSET_LEN=64;
    public static final int INCR_REDIS_ZSET_SCORE=69;
    public static final int GET_REDIS_ZSET_SCORE=68;    
    public static final int GET_ZSET_INDEX_RANGE=65;
    public static final int GET_ZSET_SCORE_RANGE=66;
    public static final int GET_ZSET_ITEM_RANK=67;
    /**
     * redis hash related
     */
    public static final int GET_REDIS_HASH_ITEM=32;
    /**
     * Hash codes occupy 32 to 38.
     */
    public static final int GET_REDIS_HASH_ALL=33;
    public static final int SET_REDIS_HASH_ITEM=34;
    public static final int DEL_REDIS_HASH_ITEM=35;
    public static final int GET_REDIS_HASH_LEN=37;
    public static final int INCR_REDIS_HASH_ITEM=36;
    public static final int KEY_EXISTS_REDIS_HASH=38;
    
    /**
     * ranking related
     */
    /**
     * Clear user visitors
     */
    public static final int CLEAR_VISITORS=19;
    /**
	 * Get visitors (to show red icon in main menu or to show call 'who view
	 * recent')
	 */
	public static final int GET_VISITORS=17;
	
	/**
	 * Get likers (to show red icon in main menu or to show call 'who like
	 * recent')
	 */
	public static final int GET_LIKERS=18;
	/**
	 * Fall in love
	 */
	public static final int FALL_IN_LOVE=23;
	/**
	 * Get level rank
	 */
	public static final int GET_LEVEL_RANK=20;
	/**
	 * Get likers rank
	 */
	public static final int GET_LIKER_RANK=21;
	/**
	 * Get your facebook friends
	 */
	public static final int GET_FACEBOOK_FRIENDS=22;
	/**
	 * responses
	 */
	public static final int RESPONSE_RESULT_NOT_FOUND = 1;

	/**
	 * RESPONSE_RESULT_NOT_FOUND (1) is the value BasicRequest.writeAndCheck counts as success.
	 */
	public static final int RESPONSE_LACK_OF_PARAMTERS = 2;

	public static final int RESPONSE_ILLEGAL_PARAMTERS = 3;

	public static final int RESPONSE_DB_NOT_EXISTS = 4;

	public static final int RESPONSE_OPERATION_FAIL = 5;

	/**
	 * Accepts 1 to 3 inclusive; REQUEST_TYPE_ILLEGAL (0) and anything above PET are rejected.
	 */
	public static boolean validRequest(int reqType) {
		if (reqType >= REQUEST_TYPE_REDIS && reqType <= REQUEST_TYPE_PET) {
			return true;
		}

		return false;
	}
}
