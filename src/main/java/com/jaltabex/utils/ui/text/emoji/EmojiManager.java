/*
 * Maps bracketed emoji tokens such as "[Smile]" to drawable resource ids, turns matches in
 * Spannable text into EmojiImageSpans, and keeps an ordering value per token that is saved to a
 * properties file. All state is static and shared: loadEmojis fills the pattern map, the key list
 * and the properties, so it must run before insertEmojis, findDrawableId or containsEmoji find
 * anything. registerEmoji and recordUsage update both usageTimes and properties. saveEmojiFile
 * writes the properties back, and getSortedUsage reads usageTimes to order tokens by descending
 * value.
 */
package com.jaltabex.utils.ui.text.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.utils.ui.text.span.EmojiImageSpan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * Each key is a literal-quoted token pattern and each value is the drawable id found for it.
     * As a HashMap, its iteration order is unspecified.
     */
    private static final Map<Pattern, Integer> emojiPatterns = new HashMap<Pattern, Integer>();
    /**
     * Holds only the tokens from the first list in loadEmojis, in list order.
     */
    private static final List<String> emojiKeys = new ArrayList<String>();

    /**
     * Token to ordering value. The TreeMap keeps keys in string order, which getSortedUsage uses
     * to settle ties.
     */
    static Map<String, Long> usageTimes = new TreeMap<String, Long>();
    /**
     * Starts at the current time and is decremented once per newly registered token. If it starts
     * at T, the first new token gets T-1 and the second T-2, so earlier tokens sort higher.
     */
    private static long sequenceCounter = System.currentTimeMillis();
    public static File emojiFile;
    public static Properties properties;
    public static String[] regexSpecialChars = new String[]{"\\", "\\/", "*", ".", "?", "+", "$", "^", "[", "]", "(", ")", "{", "}", "|"};

    /**
     * Returns the id for the first pattern, in map iteration order, whose token occurs anywhere in
     * emojiText, or -1 if none matches or nothing is loaded.
     */
    public synchronized static int findDrawableId(String emojiText) {
        for (Map.Entry<Pattern, Integer> entry : getEmojiPatterns().entrySet()) {
            Matcher matcher = entry.getKey().matcher(emojiText);
            if (matcher.find()) {
                return entry.getValue();
            }
        }
        return -1;
    }

    public static Map<Pattern, Integer> getEmojiPatterns() {
        return emojiPatterns;
    }

    /**
     * Reads the properties from the app files directory, creating the file if absent, and swallows
     * any failure. It then rebuilds the maps from two name:code lists.
     */
    public static void loadEmojis(Context ctx){
        if(ctx == null)
            return;

        emojiFile = new File(ctx.getFilesDir(), "videosdkemoji.txt");
        try {
            if(!emojiFile.exists())
                emojiFile.createNewFile();
            properties = new Properties();
            properties.load(new FileInputStream(emojiFile));
        }catch (Throwable tr){}

        List<String> defaultGifEmojiList = new ArrayList<String>();
        List<String> defaultEmojiList = new ArrayList<String>();

        String defaultGifEmojiStr = "微笑:e01,笑cry:e02,龇牙:e13,色:e03,尴尬:e11,握手:e79,玫瑰:e65,大哭:e06,思考:e10,害羞:e07,偷笑:e19,囧:e16,愉快:e20,发呆:e04,得意:e05,疑问:e29,拥抱:e75,憨笑:e26,委屈:e15,惊讶:e14,咖啡:e64,傲慢:e22,抓狂:e17,睡:e09,强:e77,捂脸:e60,白眼:e21,敲打:e34,嘴唇:e67,怒:e12,亲亲:e47,坏笑:e40,爱心:e68,勾引:e82,比心:e88,闭嘴:e08,不看:e55,嘘:e30,奋斗:e27,想吃:e23,爱你:e52,流汗:e25,拜拜:e35,不听:e56,吐:e18,惊恐:e24,摊手:e76,抠鼻:e37,糗大了:e39,咒骂:e28,OK:e84,鼓掌:e38,不说:e57,阴险:e46,左哼哼:e41,合十:e89,鄙视:e44,悠闲:e59,呃:e53,打脸:e58,胜利:e80,爱钱:e54,抱拳:e81,擦汗:e36,猫:e96,气球:e104,晕:e31,快哭了:e45,摸头:e50,干杯:e63,心碎:e69,哈欠:e43,右哼哼:e42,凋谢:e66,撇嘴:e51,菜刀:e61,衰:e32,炸弹:e71,酷:e49,月亮:e73,棒棒糖:e101,猪头:e94,骷髅:e33,太阳:e74,啤酒:e62,红包:e107,蛋糕:e70,感冒:e48,便便:e72,喜:e106,加油:e86,狗:e95,药丸:e105,鞭炮:e97,礼物:e90,喝彩:e99,NO:e87,弱:e78,兔子:e92,差劲:e85,拳头:e83,话筒:e98,下雨:e103,草泥马:e93,肥皂:e108,熊猫:e91,浮云:e102";
        String defaultGifEmojiArr[] = defaultGifEmojiStr.split(",");
        // Clearing here makes a repeated call rebuild the maps rather than append to them.
        emojiPatterns.clear();
        emojiKeys.clear();

        if (null != defaultGifEmojiArr) {
            for (String GifEmojiSingleArr : defaultGifEmojiArr) {
                // For example "Smile:e01" splits into "Smile" and "e01", giving the token
                // "[Smile]" and the resource name "videosdk_e01". Entries that do not split into
                // exactly two parts are dropped.
                String GifEmojiSingle[] = GifEmojiSingleArr.split(":");
                if (null != GifEmojiSingle && GifEmojiSingle.length == 2) {
                    String gifStr = "[" + GifEmojiSingle[0] + "]";
                    // Android's getIdentifier returns 0 when no such drawable exists, and that 0
                    // is stored as the id.
                    int gifResId = ctx.getResources().getIdentifier("videosdk_" + GifEmojiSingle[1], "drawable", ctx.getPackageName());
                    emojiKeys.add(gifStr);
                    // Pattern.quote makes the brackets and any other characters in the name match
                    // literally, so "[Bah! L]" is one fixed string, not a character class.
                    Pattern pattern = Pattern.compile(Pattern.quote(gifStr));
                    if (!emojiPatterns.containsKey(pattern)) {
                        emojiPatterns.put(pattern, gifResId);
                        registerEmoji(gifStr);
                    }
                }
            }
        }

        // Both lists use the same codes, so an English token and the matching token in the first
        // list map to the same drawable. Only tokens from the first list go into emojiKeys and
        // usage registration.
        String defaultEmojiStr = "Smile:e01,Lol:e02,Grin:e13,Drool:e03,Awkward:e11,Shake:e79,Rose:e65,Cry:e06,Thinking:e10,Shy:e07,Chuckle:e19,Blush:e16,Joyful:e20,Scowl:e04,Smug:e05,Shocked:e29,Hug:e75,Laugh:e26,Whimper:e15,Surprise:e14,Coffee:e64,Haughty:e22,Scream:e17,Sleepy:e09,ThumbsUp:e77,FacePalm:e60,Slight:e21,Hammer:e34,Lips:e67,Angry:e12,Kiss:e47,Trick:e40,Heart:e68,Beckon:e82,Love:e88,Silent:e08,SeeNot:e55,Shhh:e30,Determined:e27,Hungry:e23,LoveYou:e52,Sweat:e25,Wave:e35,ListenNot:e56,Puke:e18,Panic:e24,Whatever:e76,NosePick:e37,Shame:e39,Scold:e28,OK:e84,Clap:e38,SayNot:e57,Sly:e46,Bah! L:e41,Worship:e89,Pooh-pooh:e44,Relax:e59,Uh:e53,SlapFace:e58,Peace:e80,LoveMoney:e54,Salute:e81,Speechless:e36,Cat:e96,Balloon:e104,Dizzy:e31,TearingUp:e45,Comfort:e50,Cheers:e63,BrokenHeart:e69,Yawn:e43,Bah! R:e42,Wilt:e66,Grimace:e51,Cleaver:e61,Toasted:e32,Bomb:e71,CoolGuy:e49,Moon:e73,Lollipop:e101,Pig:e94,Skull:e33,Sun:e74,Beer:e62,RedPacket:e107,Cake:e70,Sick:e48,Poop:e72,Festive:e106,Strong:e86,Doge:e95,Pill:e105,Firecracker:e97,Gift:e90,Party:e99,NO:e87,ThumbsDown:e78,Bunny:e92,LittleFinger:e85,Fist:e83,Mic:e98,Rain:e103,LamaPacos:e93,Soap:e108,Panda:e91,Cloud:e102";
        String defaultEmojiArr[] = defaultEmojiStr.split(",");


        if (null != defaultEmojiArr) {
            for (String defaultEmojiSingleArr : defaultEmojiArr) {
                String defaultEmojiSingle[] = defaultEmojiSingleArr.split(":");
                if (null != defaultEmojiSingle && defaultEmojiSingle.length == 2) {
                    String emojiStr = "[" + defaultEmojiSingle[0] + "]";
                    int drawableResourceId = ctx.getResources().getIdentifier("videosdk_" + defaultEmojiSingle[1], "drawable", ctx.getPackageName());
                    Pattern pattern = Pattern.compile(Pattern.quote(emojiStr));
                    if (!emojiPatterns.containsKey(pattern)) {
                        emojiPatterns.put(pattern, drawableResourceId);
                    }
                }
            }
        }

    }


    /**
     * Scans the text once per pattern and attaches an EmojiImageSpan over each match.
     */
    public static boolean insertEmojis(Context context, int sizeDp, int verticalAlignment, Spannable text) {
        boolean modified = false;
        for (Map.Entry<Pattern, Integer> entry : emojiPatterns.entrySet()) {
            Matcher matcher = entry.getKey().matcher(text);
            while (matcher.find()) {
                // Remove spans inside the match; skip the match if another span overlaps it
                boolean spanExists = false;
                // If a match spans 5 to 12, an existing span at 5 to 12 is removed and replaced. A
                // span at 3 to 8 reaches outside the match, so this match is skipped.
                EmojiImageSpan[] spans = text.getSpans(matcher.start(), matcher.end(), EmojiImageSpan.class);
                for (EmojiImageSpan span : spans) {
                    if (text.getSpanStart(span) >= matcher.start() && text.getSpanEnd(span) <= matcher.end()) {
                        text.removeSpan(span);
                    } else {
                        spanExists = true;
                        break;
                    }
                }
                if (!spanExists) {
                    // A non-positive size lets the span load the resource itself. A positive size
                    // is applied to the drawable bounds as a square of that many units per side.
                    if (sizeDp <= 0) {
                        text.setSpan(new EmojiImageSpan(
                                context, entry.getValue(), verticalAlignment),
                                matcher.start(),
                                matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    } else {
                        // resize spans
                        Drawable drawable = context.getResources().getDrawable(entry.getValue());
                        if (drawable != null) {
                            drawable.setBounds(0, 0, sizeDp, sizeDp);
                            text.setSpan(new EmojiImageSpan(
                                    drawable, verticalAlignment),
                                    matcher.start(),
                                    matcher.end(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }
                    }
                    // Set for every match that was not skipped, including when the resized
                    // drawable was null.
                    modified = true;
                }
            }
        }


        return modified;
    }

    public static List<String> getEmojiKeys(){
        return emojiKeys;
    }

    /**
     * True if any loaded token occurs anywhere in the text. It is always false before loadEmojis.
     */
    public static boolean containsEmoji(String text) {
        for (Map.Entry<Pattern, Integer> entry : EmojiManager.getEmojiPatterns().entrySet()) {
            Matcher matcher = entry.getKey().matcher(text);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 记录表情使用时间
     */
    public static void recordUsage(String emojiText) {
        // Does nothing for empty text or before the properties have been loaded.
        if (TextUtils.isEmpty(emojiText)) {
            return;
        }
        if (properties == null)
            return;
        String time = properties.getProperty(emojiText);
        long timeInt = 0L;
        if (!TextUtils.isEmpty(time)) {
            timeInt = System.currentTimeMillis();
        }
        // Updates both the in-memory map and the properties. The change reaches the file only
        // after saveEmojiFile.
        usageTimes.put(emojiText, timeInt);
        properties.setProperty(emojiText, String.valueOf(timeInt));
    }

    /**
     * 是否启用表情功能
     */
    public static boolean isEmojiEnabled() {
        // Comparing against the literal means a null key yields false rather than an exception.
        boolean isEmojiEnable = "B".equals(ServiceProvider.provideVideoConfig().getCommentAdKey());
        return isEmojiEnable;
    }

    /**
     * 保存表情配置到文件
     */
    public static void saveEmojiFile() {
        if (properties == null)
            return;
        // Writes only to an existing file created by loadEmojis. Write errors are ignored.
        if (!emojiFile.exists())
            return;
        try {
            properties.store(new FileOutputStream(emojiFile), "storeEmoji");
        } catch (Exception e) {
        }
    }

    /**
     * 注册表情到配置，未记录时分配递减的序号
     */
    public static void registerEmoji(String emojiText) {
        if (!TextUtils.isEmpty(emojiText)) {
            if (properties == null) {
                return;
            }
        }
        // A token that already has a stored value keeps it. An unknown token gets the next lower
        // counter value, and that value is also written to the properties.
        String usageTime = properties.getProperty(emojiText);
        if (TextUtils.isEmpty(usageTime)) {
            usageTime = String.valueOf(--sequenceCounter);
            properties.setProperty(emojiText, usageTime);
        }
        // Long.valueOf throws if the stored text is not a number.
        usageTimes.put(emojiText, Long.valueOf(usageTime));
    }

    /**
     * 获取按记录时间降序排列的表情
     */
    public static List<Map.Entry<String, Long>> getSortedUsage() {
        // Sorts a copy of the entry list, so the order of the map itself is unchanged.
        List<Map.Entry<String, Long>> result =
                new ArrayList<Map.Entry<String, Long>>(usageTimes.entrySet());
        Collections.sort(result, new Comparator<Map.Entry<String, Long>>() {

            /**
             * 按记录时间降序比较
             */
            private int compareByUsage(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
                // Higher values sort first. Collections.sort is stable, so tokens with equal
                // values keep the TreeMap string order.
                if (o1.getValue() > o2.getValue()) {
                    return -1;
                } else if (o1.getValue() < o2.getValue()) {
                    return 1;
                }
                return 0;
            }

            @Override
            public int compare(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
                return compareByUsage(o1, o2);
            }
        });
        return result;
    }

}
