package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

/**
 * flash动画
 */
public class DataFlash {

    /**
     * 本表未赋值
     */
    public String aaa;

    /**
     * 本表未赋值
     */
    public String bbb;

    /**
     * 编号
     */
    public int id;

    /**
     * 名称
     */
    public String name;

    /**
     * 读取.xfl文件
     */
    public String xfl;

    /**
     * 触发条件，本表未赋值
     */
    public String condition;

    /**
     * 声音名称，无声音为空字符串
     */
    public String sound;

    /**
     * 播放优先级
     */
    public int priority;

    /**
     * 第一个输出帧
     */
    public int first;

    /**
     * 最后一个输出帧
     */
    public int last;

    /**
     * 总帧数
     */
    public int frameNum;

    /**
     * 播放速率
     */
    public int rate;

    /**
     * Private, so rows only come from the static block below and the table holds exactly 48 rows
     * once the class has loaded. The fields stay public, so a caller holding a row can still
     * change it.
     */
    private DataFlash() {}

    /**
     * Static initializers run in source order, so this map exists before the static block below
     * fills it. TreeMap keeps keys sorted, so iteration runs by ascending id (1 to 48), not by
     * priority.
     */
    private static Map<Integer, DataFlash> items = new TreeMap<>();

    /**
     * Returns null for an id with no row, such as 0 or 49, so callers must check before reading
     * fields. The int argument is boxed into the key, so a lookup never uses a null key.
     */
    public static DataFlash get(final int id) {
        return items.get(id);
    }

    /**
     * Returns the map itself, not a copy, so a put or remove by any caller changes what every
     * later get and getAll sees.
     */
    public static Map<Integer, DataFlash> getAll() {
        return items;
    }

    static {
        // One variable is reused for every row. Each row must start with its own new DataFlash();
        // otherwise several keys would share one object and the last row's assignments would
        // overwrite the earlier ones.
        DataFlash item;

        // id=1 编号
        // name="upgrade" 名称
        // xfl="upgrade" 读取.xfl文件
        // sound="flash_upgrade" 声音名称
        // priority=1000 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        // aaa, bbb and condition are never assigned in any row, so they stay null. sound is set in
        // every row and is the empty string, never null, when a row has no sound. first and last
        // are 0 and rate is 1 in every row.
        item.id = 1;
        item.name = "upgrade";
        item.xfl = "upgrade";
        item.sound = "flash_upgrade";
        // 1000 is the highest priority in the table. Groups mostly step down by 10 (upgrade 1000,
        // cheer 990, wave 980, gift 970), and rows within a group differ by 1.
        item.priority = 1000;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        // The map key must equal item.id, because get looks rows up by this key, not by the field.
        // A mismatch would return a row whose id differs from the one asked for.
        items.put(1, item);

        // id=2 编号
        // name="cheer" 名称
        // xfl="cheer" 读取.xfl文件
        // sound="flash_cheer2" 声音名称
        // priority=990 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 2;
        item.name = "cheer";
        item.xfl = "cheer";
        item.sound = "flash_cheer2";
        item.priority = 990;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(2, item);

        // id=3 编号
        // name="wave" 名称
        // xfl="greetings" 读取.xfl文件
        // sound="flash_greet" 声音名称
        // priority=980 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 3;
        item.name = "wave";
        // This is the only single-name row whose xfl differs from its name, so the file has to be
        // found by xfl ("greetings"), not by name ("wave").
        item.xfl = "greetings";
        item.sound = "flash_greet";
        item.priority = 980;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(3, item);

        // id=4 编号
        // name="gift" 名称
        // xfl="gift" 读取.xfl文件
        // sound="flash_gift" 声音名称
        // priority=970 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 4;
        item.name = "gift";
        item.xfl = "gift";
        item.sound = "flash_gift";
        item.priority = 970;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(4, item);

        // id=5 编号
        // name="shake1" 名称
        // xfl="shake1" 读取.xfl文件
        // sound="" 声音名称
        // priority=960 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 5;
        item.name = "shake1";
        item.xfl = "shake1";
        item.sound = "";
        item.priority = 960;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(5, item);

        // id=6 编号
        // name="shake2" 名称
        // xfl="shake2" 读取.xfl文件
        // sound="flash_soap" 声音名称
        // priority=961 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 6;
        item.name = "shake2";
        item.xfl = "shake2";
        item.sound = "flash_soap";
        // Within the shake group, priority rises with the suffix: shake1 960, shake2 961, shake3
        // 962. The eat, cry, shit, hungry, sleep and tired groups follow the same pattern.
        item.priority = 961;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(6, item);

        // id=7 编号
        // name="shake3" 名称
        // xfl="shake3" 读取.xfl文件
        // sound="" 声音名称
        // priority=962 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 7;
        item.name = "shake3";
        item.xfl = "shake3";
        item.sound = "";
        item.priority = 962;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(7, item);

        // id=8 编号
        // name="eat1" 名称
        // xfl="eat1" 读取.xfl文件
        // sound="" 声音名称
        // priority=950 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 8;
        item.name = "eat1";
        item.xfl = "eat1";
        item.sound = "";
        item.priority = 950;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(8, item);

        // id=9 编号
        // name="eat2" 名称
        // xfl="eat2" 读取.xfl文件
        // sound="flash_beforeeat" 声音名称
        // priority=951 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 9;
        item.name = "eat2";
        item.xfl = "eat2";
        item.sound = "flash_beforeeat";
        item.priority = 951;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(9, item);

        // id=10 编号
        // name="eat3" 名称
        // xfl="eat3" 读取.xfl文件
        // sound="flash_eat" 声音名称
        // priority=952 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 10;
        item.name = "eat3";
        item.xfl = "eat3";
        item.sound = "flash_eat";
        item.priority = 952;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(10, item);

        // id=11 编号
        // name="eat4" 名称
        // xfl="eat4" 读取.xfl文件
        // sound="flash_eat" 声音名称
        // priority=953 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 11;
        item.name = "eat4";
        item.xfl = "eat4";
        // eat3 and eat4 share "flash_eat", so sound values are not unique across rows. Likewise
        // flash_shit is used by ids 17 and 38, game_water by 39 and 40, and flash_click by 32 and
        // 44.
        item.sound = "flash_eat";
        item.priority = 953;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(11, item);

        // id=12 编号
        // name="cry1" 名称
        // xfl="cry1" 读取.xfl文件
        // sound="" 声音名称
        // priority=940 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 12;
        item.name = "cry1";
        item.xfl = "cry1";
        item.sound = "";
        item.priority = 940;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(12, item);

        // id=13 编号
        // name="cry2" 名称
        // xfl="cry2" 读取.xfl文件
        // sound="flash_cry" 声音名称
        // priority=941 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=26 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 13;
        item.name = "cry2";
        item.xfl = "cry2";
        item.sound = "flash_cry";
        item.priority = 941;
        item.first = 0;
        item.last = 0;
        // frameNum is nonzero in only nine rows: 13 (26), 15 (45), 16 (18), 17 (129), 19 (37), 21
        // (14), 22 (37), 23 (60) and 25 (32). Every other row keeps 0.
        item.frameNum = 26;
        item.rate = 1;
        items.put(13, item);

        // id=14 编号
        // name="cry3" 名称
        // xfl="cry3" 读取.xfl文件
        // sound="" 声音名称
        // priority=942 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 14;
        item.name = "cry3";
        item.xfl = "cry3";
        item.sound = "";
        item.priority = 942;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(14, item);

        // id=15 编号
        // name="shit1" 名称
        // xfl="shit1" 读取.xfl文件
        // sound="" 声音名称
        // priority=930 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=45 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 15;
        item.name = "shit1";
        item.xfl = "shit1";
        item.sound = "";
        item.priority = 930;
        item.first = 0;
        item.last = 0;
        item.frameNum = 45;
        item.rate = 1;
        items.put(15, item);

        // id=16 编号
        // name="shit2" 名称
        // xfl="shit2" 读取.xfl文件
        // sound="flash_beforeshit" 声音名称
        // priority=931 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=18 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 16;
        item.name = "shit2";
        item.xfl = "shit2";
        item.sound = "flash_beforeshit";
        item.priority = 931;
        item.first = 0;
        item.last = 0;
        item.frameNum = 18;
        item.rate = 1;
        items.put(16, item);

        // id=17 编号
        // name="shit3" 名称
        // xfl="shit3" 读取.xfl文件
        // sound="flash_shit" 声音名称
        // priority=932 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=129 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 17;
        item.name = "shit3";
        item.xfl = "shit3";
        item.sound = "flash_shit";
        item.priority = 932;
        item.first = 0;
        item.last = 0;
        item.frameNum = 129;
        item.rate = 1;
        items.put(17, item);

        // id=18 编号
        // name="hungry1" 名称
        // xfl="hungry1" 读取.xfl文件
        // sound="" 声音名称
        // priority=920 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 18;
        item.name = "hungry1";
        item.xfl = "hungry1";
        item.sound = "";
        item.priority = 920;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(18, item);

        // id=19 编号
        // name="hungry2" 名称
        // xfl="hungry2" 读取.xfl文件
        // sound="flash_hunger" 声音名称
        // priority=921 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=37 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 19;
        item.name = "hungry2";
        item.xfl = "hungry2";
        item.sound = "flash_hunger";
        item.priority = 921;
        item.first = 0;
        item.last = 0;
        item.frameNum = 37;
        item.rate = 1;
        items.put(19, item);

        // id=20 编号
        // name="hungry3" 名称
        // xfl="hungry3" 读取.xfl文件
        // sound="" 声音名称
        // priority=922 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 20;
        item.name = "hungry3";
        item.xfl = "hungry3";
        item.sound = "";
        item.priority = 922;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(20, item);

        // id=21 编号
        // name="sleep1" 名称
        // xfl="sleep1" 读取.xfl文件
        // sound="" 声音名称
        // priority=910 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=14 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 21;
        item.name = "sleep1";
        item.xfl = "sleep1";
        item.sound = "";
        item.priority = 910;
        item.first = 0;
        item.last = 0;
        item.frameNum = 14;
        item.rate = 1;
        items.put(21, item);

        // id=22 编号
        // name="sleep2" 名称
        // xfl="sleep2" 读取.xfl文件
        // sound="flash_sleep2" 声音名称
        // priority=911 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=37 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 22;
        item.name = "sleep2";
        item.xfl = "sleep2";
        item.sound = "flash_sleep2";
        item.priority = 911;
        item.first = 0;
        item.last = 0;
        item.frameNum = 37;
        item.rate = 1;
        items.put(22, item);

        // id=23 编号
        // name="sleep3" 名称
        // xfl="sleep3" 读取.xfl文件
        // sound="flash_yawn2" 声音名称
        // priority=912 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=60 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 23;
        item.name = "sleep3";
        item.xfl = "sleep3";
        item.sound = "flash_yawn2";
        item.priority = 912;
        item.first = 0;
        item.last = 0;
        item.frameNum = 60;
        item.rate = 1;
        items.put(23, item);

        // id=24 编号
        // name="tired1" 名称
        // xfl="tired1" 读取.xfl文件
        // sound="" 声音名称
        // priority=900 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 24;
        item.name = "tired1";
        item.xfl = "tired1";
        item.sound = "";
        item.priority = 900;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(24, item);

        // id=25 编号
        // name="tired2" 名称
        // xfl="tired2" 读取.xfl文件
        // sound="" 声音名称
        // priority=901 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=32 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 25;
        item.name = "tired2";
        item.xfl = "tired2";
        item.sound = "";
        item.priority = 901;
        item.first = 0;
        item.last = 0;
        item.frameNum = 32;
        item.rate = 1;
        items.put(25, item);

        // id=26 编号
        // name="tired3" 名称
        // xfl="tired3" 读取.xfl文件
        // sound="" 声音名称
        // priority=902 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 26;
        item.name = "tired3";
        item.xfl = "tired3";
        item.sound = "";
        item.priority = 902;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(26, item);

        // id=27 编号
        // name="tired_over" 名称
        // xfl="tired_over" 读取.xfl文件
        // sound="" 声音名称
        // priority=890 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 27;
        item.name = "tired_over";
        item.xfl = "tired_over";
        item.sound = "";
        item.priority = 890;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(27, item);

        // id=28 编号
        // name="nohunger" 名称
        // xfl="nohunger" 读取.xfl文件
        // sound="flash_full" 声音名称
        // priority=954 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 28;
        item.name = "nohunger";
        item.xfl = "nohunger";
        item.sound = "flash_full";
        // nohunger takes 954, one above eat4 at 953, so by priority it sits at the top of the eat
        // group even though its id comes after the tired rows.
        item.priority = 954;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(28, item);

        // id=29 编号
        // name="touch_hands" 名称
        // xfl="touch_hands" 读取.xfl文件
        // sound="flash_lick2" 声音名称
        // priority=870 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 29;
        item.name = "touch_hands";
        item.xfl = "touch_hands";
        item.sound = "flash_lick2";
        item.priority = 870;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(29, item);

        // id=30 编号
        // name="touch_mouth" 名称
        // xfl="touch_mouth" 读取.xfl文件
        // sound="flash_tongue2" 声音名称
        // priority=860 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 30;
        item.name = "touch_mouth";
        item.xfl = "touch_mouth";
        item.sound = "flash_tongue2";
        item.priority = 860;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(30, item);

        // id=31 编号
        // name="touch_tree" 名称
        // xfl="touch_tree" 读取.xfl文件
        // sound="flash_tree" 声音名称
        // priority=850 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 31;
        item.name = "touch_tree";
        item.xfl = "touch_tree";
        item.sound = "flash_tree";
        item.priority = 850;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(31, item);

        // id=32 编号
        // name="touch_eyes" 名称
        // xfl="touch_eyes" 读取.xfl文件
        // sound="flash_click" 声音名称
        // priority=840 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 32;
        item.name = "touch_eyes";
        item.xfl = "touch_eyes";
        item.sound = "flash_click";
        item.priority = 840;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(32, item);

        // id=33 编号
        // name="love" 名称
        // xfl="love" 读取.xfl文件
        // sound="" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 33;
        item.name = "love";
        item.xfl = "love";
        item.sound = "";
        // Rows 33 through 47 all have priority 0, the lowest value in the table, so ordering by
        // priority alone leaves these fifteen rows tied. Only the id, or map order, separates
        // them.
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(33, item);

        // id=34 编号
        // name="breath" 名称
        // xfl="breath" 读取.xfl文件
        // sound="" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 34;
        item.name = "breath";
        item.xfl = "breath";
        item.sound = "";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(34, item);

        // id=35 编号
        // name="sweet" 名称
        // xfl="sweet" 读取.xfl文件
        // sound="flash_smile" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 35;
        item.name = "sweet";
        item.xfl = "sweet";
        item.sound = "flash_smile";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(35, item);

        // id=36 编号
        // name="smell" 名称
        // xfl="smell" 读取.xfl文件
        // sound="flash_smell" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 36;
        item.name = "smell";
        item.xfl = "smell";
        item.sound = "flash_smell";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(36, item);

        // id=37 编号
        // name="bubble" 名称
        // xfl="bubble" 读取.xfl文件
        // sound="flash_bubble" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 37;
        item.name = "bubble";
        item.xfl = "bubble";
        item.sound = "flash_bubble";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(37, item);

        // id=38 编号
        // name="shit4" 名称
        // xfl="shit4" 读取.xfl文件
        // sound="flash_shit" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 38;
        item.name = "shit4";
        item.xfl = "shit4";
        item.sound = "flash_shit";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(38, item);

        // id=39 编号
        // name="lang1" 名称
        // xfl="lang1" 读取.xfl文件
        // sound="game_water" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 39;
        item.name = "lang1";
        item.xfl = "lang1";
        item.sound = "game_water";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(39, item);

        // id=40 编号
        // name="lang2" 名称
        // xfl="lang2" 读取.xfl文件
        // sound="game_water" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 40;
        item.name = "lang2";
        item.xfl = "lang2";
        item.sound = "game_water";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(40, item);

        // id=41 编号
        // name="swing" 名称
        // xfl="swing" 读取.xfl文件
        // sound="swing" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 41;
        item.name = "swing";
        item.xfl = "swing";
        item.sound = "swing";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(41, item);

        // id=42 编号
        // name="right_jump" 名称
        // xfl="right_jump" 读取.xfl文件
        // sound="game_remove" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 42;
        item.name = "right_jump";
        item.xfl = "right_jump";
        item.sound = "game_remove";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(42, item);

        // id=43 编号
        // name="right_wait" 名称
        // xfl="right_wait" 读取.xfl文件
        // sound="" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 43;
        item.name = "right_wait";
        item.xfl = "right_wait";
        item.sound = "";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(43, item);

        // id=44 编号
        // name="body_touch1" 名称
        // xfl="body_touch1" 读取.xfl文件
        // sound="flash_click" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 44;
        item.name = "body_touch1";
        item.xfl = "body_touch1";
        item.sound = "flash_click";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(44, item);

        // id=45 编号
        // name="body_touch2" 名称
        // xfl="body_touch2" 读取.xfl文件
        // sound="flash_touch2" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 45;
        item.name = "body_touch2";
        item.xfl = "body_touch2";
        item.sound = "flash_touch2";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(45, item);

        // id=46 编号
        // name="body_touch3" 名称
        // xfl="body_touch3" 读取.xfl文件
        // sound="" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 46;
        item.name = "body_touch3";
        item.xfl = "body_touch3";
        item.sound = "";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(46, item);

        // id=47 编号
        // name="click" 名称
        // xfl="click" 读取.xfl文件
        // sound="flash_call" 声音名称
        // priority=0 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 47;
        item.name = "click";
        item.xfl = "click";
        item.sound = "flash_call";
        item.priority = 0;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        items.put(47, item);

        // id=48 编号
        // name="idle" 名称
        // xfl="love,breath,sweet,smell,bubble" 读取.xfl文件
        // sound="" 声音名称
        // priority=100 播放优先级
        // first=0 第一个输出帧
        // last=0 最后一个输出帧
        // frameNum=0 总帧数
        // rate=1 播放速率
        item = new DataFlash();
        item.id = 48;
        item.name = "idle";
        // Unlike every other row, xfl here holds five names separated by commas, each being the
        // xfl of rows 33 to 37 in that order. Splitting on ',' gives love, breath, sweet, smell
        // and bubble.
        item.xfl = "love,breath,sweet,smell,bubble";
        item.sound = "";
        // Priority 100 ranks idle above the fifteen rows at 0 and below every other row, whose
        // lowest nonzero value is 840 (touch_eyes).
        item.priority = 100;
        item.first = 0;
        item.last = 0;
        item.frameNum = 0;
        item.rate = 1;
        // TreeMap.put with a key that is already present replaces that row without error, so a new
        // row needs an unused id, 49 or above.
        items.put(48, item);

    }
}
