package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * 文本样式助手类
 * 管理文本的颜色状态列表、渐变效果和阴影效果
 * 支持按下、选中、禁用等多种交互状态的颜色切换
 */
public final class TextStyleHelper {

    /**
     * The target view. Every color, gradient and shadow set up here is applied to it.
     */
    private final TextView textView;

    /**
     * Holds two or three colors, or null when no gradient is set. Null turns off the span path
     * unless a shadow is set.
     */
    private int[] gradientColors;

    private int baseColor;
    /**
     * Defaults to 0 when the attribute is absent. It is only used by the gradient span.
     */
    private int strokeColor;

    private int shadowColor;
    /**
     * Kept in pixels. hasShadow needs this above 0 and a nonzero color.
     */
    private int shadowRadius;

    //按下后的字体颜色
    private Integer pressedColor;
    // 被勾选（checked）的字体颜色
    private Integer checkedColor;
    // 禁用后（isEnabled = false）的字体颜色
    private Integer disabledColor;
    //获取焦点后的字体颜色
    private Integer focusedColor;
    //选中后（isSelected = true）的字体颜色
    private Integer selectedColor;

    public TextStyleHelper(TextView textView, TypedArray typedArray, TextStyleAttrs attrs) {
        this.textView = textView;
        // Falls back to the view's current default text color when no base color is given.
        baseColor = typedArray.getColor(attrs.baseColorAttr(), textView.getTextColors().getDefaultColor());
        if (typedArray.hasValue(attrs.pressedColorAttr())) {
            pressedColor = typedArray.getColor(attrs.pressedColorAttr(), baseColor);
        }
        // The checked attribute id is guarded with > 0, unlike the others, so the attrs object may
        // pass 0 to mean the attribute is not supported.
        if (attrs.checkedColorAttr() > 0 && typedArray.hasValue(attrs.checkedColorAttr())) {
            checkedColor = typedArray.getColor(attrs.checkedColorAttr(), baseColor);
        }
        if (typedArray.hasValue(attrs.disabledColorAttr())) {
            disabledColor = typedArray.getColor(attrs.disabledColorAttr(), baseColor);
        }
        if (typedArray.hasValue(attrs.focusedColorAttr())) {
            focusedColor = typedArray.getColor(attrs.focusedColorAttr(), baseColor);
        }
        if (typedArray.hasValue(attrs.selectedColorAttr())) {
            selectedColor = typedArray.getColor(attrs.selectedColorAttr(), baseColor);
        }
        // A gradient needs both a start and an end color. A center color alone is ignored.
        if (typedArray.hasValue(attrs.gradientStartAttr()) && typedArray.hasValue(attrs.gradientEndAttr())) {
            if (typedArray.hasValue(attrs.gradientCenterAttr())) {
                gradientColors = new int[]{
                        typedArray.getColor(attrs.gradientStartAttr(), baseColor),
                        typedArray.getColor(attrs.gradientCenterAttr(), baseColor),
                        typedArray.getColor(attrs.gradientEndAttr(), baseColor)
                };
            } else {
                gradientColors = new int[]{
                        typedArray.getColor(attrs.gradientStartAttr(), baseColor),
                        typedArray.getColor(attrs.gradientEndAttr(), baseColor)
                };
            }
        }
        // Defaults to 0 when the attribute is missing.
        strokeColor = typedArray.getColor(attrs.strokeColorAttr(), 0);
        if (typedArray.hasValue(attrs.shadowColorAttr())) {
            shadowColor = typedArray.getColor(attrs.shadowColorAttr(), 0);
        }
        if (typedArray.hasValue(attrs.shadowRadiusAttr())) {
            shadowRadius = typedArray.getDimensionPixelSize(attrs.shadowRadiusAttr(), 0);
        }
    }

    /**
     * 将配置的样式应用到文本
     * 如果有渐变或阴影，应用样式化文本；否则应用颜色状态列表
     */
    public void applyToText() {
        // The span path sets styled text and leaves the state colors unused. This means pressed,
        // disabled and similar colors have no effect while a gradient or shadow is set.
        if (hasGradient() || hasShadow()) {
            CharSequence newText = buildStyledText(textView.getText());
            textView.setText(newText);
        } else {
            ColorStateList colorList = buildColorStateList();
            textView.setTextColor(colorList);
        }
    }

    /**
     * 构建颜色状态列表
     * <p>
     * 根据配置的不同状态颜色构建ColorStateList，支持按下、选中、禁用等多种状态的颜色配置
     *
     * @return 颜色状态列表
     */
    public ColorStateList buildColorStateList() {
        // 检查是否需要构建颜色状态列表
        if (pressedColor == null && checkedColor == null && disabledColor == null
                && focusedColor == null && selectedColor == null) {
            // With no state colors, a single-color list is returned.
            return ColorStateList.valueOf(baseColor);
        }

        // 动态构建颜色状态列表
        final int maxStates = 6;  // 最多支持的状态数量
        // Six slots covers five optional states plus the default entry.
        int[][] states = new int[maxStates][];
        int[] colors = new int[maxStates];
        int count = 0;

        // 按照Android状态优先级顺序添加状态

        // 1. 按下状态 - 最高优先级
        if (pressedColor != null) {
            // ColorStateList uses the first entry that matches, so this order decides priority.
            // For example, a pressed and disabled view shows pressedColor.
            states[count] = new int[]{android.R.attr.state_pressed};
            colors[count++] = pressedColor;
        }

        // 2. 勾选状态（checked）
        if (checkedColor != null) {
            states[count] = new int[]{android.R.attr.state_checked};
            colors[count++] = checkedColor;
        }

        // 3. 禁用状态
        if (disabledColor != null) {
            // 禁用状态表示"非可用状态" -> 对应 -state_enabled
            states[count] = new int[]{-android.R.attr.state_enabled};
            colors[count++] = disabledColor;
        }

        // 4. 焦点状态
        if (focusedColor != null) {
            states[count] = new int[]{android.R.attr.state_focused};
            colors[count++] = focusedColor;
        }

        // 5. 选择状态（selected）
        if (selectedColor != null) {
            states[count] = new int[]{android.R.attr.state_selected};
            colors[count++] = selectedColor;
        }

        // 6. 添加默认状态（必须放在最后）
        states[count] = new int[0];  // 空数组表示默认状态
        // The empty state set matches everything, so it must come last or it would hide every
        // entry after it.
        colors[count++] = baseColor;

        // 截取实际使用的状态数组
        int[][] finalStates = new int[count][];
        int[] finalColors = new int[count];
        // The arrays are trimmed to count. With only pressed set, count is 2.
        System.arraycopy(states, 0, finalStates, 0, count);
        System.arraycopy(colors, 0, finalColors, 0, count);

        return new ColorStateList(finalStates, finalColors);
    }

    /**
     * Setting a base color removes any gradient, so the plain color shows.
     */
    public TextStyleHelper setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        clearGradient();
        return this;
    }

    public void clearShadow() {
        this.shadowColor = 0;
        this.shadowRadius = 0;
    }

    public boolean hasGradient() {
        return gradientColors != null && gradientColors.length > 0;
    }

    public void clearGradient() {
        // 置空渐变颜色直接使用文本颜色
        this.gradientColors = null;
    }

    public boolean hasShadow() {
        // Both parts are needed: a radius of 0 or a color of 0 means no shadow.
        return shadowColor != 0 && shadowRadius > 0;
    }


    public SpannableStringBuilder buildStyledText(CharSequence text) {

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        GradientStyle gradientStyle = null;

        if (hasGradient()) {
            gradientStyle = new GradientStyle();
            gradientStyle.setColors(gradientColors);
            gradientStyle.setStrokeColor(strokeColor);
            gradientStyle.setPositions(null); // 使得渐变颜色均匀分布
        }

        ShadowStyle shadowStyle = null;
        if (hasShadow()) {
            shadowStyle = new ShadowStyle();
            shadowStyle.setColor(shadowColor);
            shadowStyle.setRadius(shadowRadius);
        }

        // 处理应用样式
        if (gradientStyle != null && shadowStyle != null) {
            // When both effects apply, one composite span holds both, with the shadow passed
            // first.
            CompositeSpan compositeSpan = new CompositeSpan(shadowStyle, gradientStyle);
            // The span covers the whole current text. Text set later will not carry it.
            builder.setSpan(compositeSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (gradientStyle != null) {
            builder.setSpan(gradientStyle, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (shadowStyle != null) {
            builder.setSpan(shadowStyle, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }


}
