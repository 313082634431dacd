package unnamed;

/**
 * 颜色转换工具类
 */
public class ColorUtils {
    /**
     * 返回start和end之间的颜色
     *
     * @param percent 百分比
     * @param start   起始颜色
     * @param end     结束颜色
     * @return 从开始到结束的百分比之间的颜色
     */
    public static int interpolateColor(float percent, int start, int end) {
        //从开始颜色提取ARGB值
        int sa = (start >> 24) & 0xff;
        int sr = (start >> 16) & 0xff;
        int sg = (start >> 8) & 0xff;
        int sb = start & 0xff;
        //从结束颜色提取ARGB值
        int ea = (end >> 24) & 0xff;
        int er = (end >> 16) & 0xff;
        int eg = (end >> 8) & 0xff;
        int eb = end & 0xff;
        //按百分比对各通道插值
        int a = sa + (int) ((ea - sa) * percent);
        int r = sr + (int) ((er - sr) * percent);
        int g = sg + (int) ((eg - sg) * percent);
        int b = sb + (int) ((eb - sb) * percent);
        //合成ARGB颜色
        return ((a << 24) | (r << 16) | (g << 8) | b);
    }
}
