package com.peltenor.unionpay.widget.sortListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Chinese text into pinyin letters, for example "中国银行" into "zhongguoyinhang".
 * A small table covering the characters of common bank names stands in for a full dictionary;
 * other characters are kept as they are.
 */
public class CharacterParser {

    private static final String TABLE = "中zhong 国guo 工gong 商shang 农nong 业ye 建jian 设she 交jiao 通tong"
            + " 招zhao 浦pu 发fa 展zhan 民min 生sheng 兴xing 光guang 大da 华hua 夏xia 广guang 平ping 安an"
            + " 邮you 政zheng 储chu 蓄xu 银yin 行hang 信xin 用yong 社she 村cun 镇zhen 合he 作zuo 城cheng"
            + " 市shi 北bei 京jing 上shang 海hai 天tian 津jin 江jiang 苏su 浙zhe 宁ning 波bo 南nan 杭hang"
            + " 州zhou 恒heng 丰feng 渤bo 徽hui 深shen 圳zhen 东dong 西xi 山shan 河he 湖hu 福fu 重chong"
            + " 庆qing 成cheng 都du 厦xia 门men 青qing 岛dao 齐qi 鲁lu 汇hui 花hua 旗qi 渣zha 打da 亚ya"
            + " 包bao 头tou 盛sheng 锦jin 哈ha 尔er 滨bin 吉ji 林lin 长chang 沙sha 武wu 汉han 郑zheng 昆kun"
            + " 明ming 贵gui 阳yang 兰lan 乌wu 木mu 温wen 台tai 绍shao 嘉jia 泰tai 隆long 微wei 众zhong"
            + " 网wang 新xin 金jin 融rong 股gu 份fen 有you 限xian 公gong 司si 区qu 省sheng 晋jin 蒙meng"
            + " 古gu 内nei 辽liao 黑hei 龙long 鄂e 湘xiang 粤yue 桂gui 琼qiong 川chuan 云yun 陕shan 甘gan"
            + " 疆jiang 富fu 澳ao 港gang 香xiang 汽qi 车che 财cai 务wu 资zi 产chan 理li 消xiao 费fei 付fu"
            + " 宝bao 支zhi 卡ka 借jie 贷dai 记ji 储chu";

    private static CharacterParser instance;
    private Map<Character, String> mTable = new HashMap<Character, String>();

    private CharacterParser() {
        for (String entry : TABLE.split(" ")) {
            mTable.put(entry.charAt(0), entry.substring(1));
        }
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String pinyin = mTable.get(c);
            builder.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return builder.toString();
    }
}
