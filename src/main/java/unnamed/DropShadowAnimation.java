package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Turns a drop shadow effect's five animated properties into a Paint shadow layer. Each animation
 * is added to the layer, so it follows the layer's progress and reports changes here.
 */
public class DropShadowAnimation implements BaseKeyframeAnimation.AnimationListener {
    private final BaseKeyframeAnimation.AnimationListener listener;
    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    private final BaseKeyframeAnimation<Float, Float> opacityAnimation;
    private final BaseKeyframeAnimation<Float, Float> directionAnimation;
    private final BaseKeyframeAnimation<Float, Float> distanceAnimation;
    private final BaseKeyframeAnimation<Float, Float> blurAnimation;
    /**
     * Starts true so the first applyShadow call always sets the shadow layer.
     */
    private boolean dirty = true;

    public DropShadowAnimation(BaseKeyframeAnimation.AnimationListener listener, BaseLayer layer, DropShadowEffect effect) {
        this.listener = listener;
        this.colorAnimation = effect.getColor().getValue();
        this.colorAnimation.addUpdateListener(this);
        layer.addAnimation(this.colorAnimation);
        this.opacityAnimation = effect.getOpacity().getValue();
        this.opacityAnimation.addUpdateListener(this);
        layer.addAnimation(this.opacityAnimation);
        this.directionAnimation = effect.getDirection().getValue();
        this.directionAnimation.addUpdateListener(this);
        layer.addAnimation(this.directionAnimation);
        this.distanceAnimation = effect.getDistance().getValue();
        this.distanceAnimation.addUpdateListener(this);
        layer.addAnimation(this.distanceAnimation);
        this.blurAnimation = effect.getRadius().getValue();
        this.blurAnimation.addUpdateListener(this);
        layer.addAnimation(this.blurAnimation);
    }

    public void setDistance(@Nullable final LottieValueCallback<Float> distance) {
        this.distanceAnimation.setValueCallback(distance);
    }

    @Override
    public void onValueChanged() {
        // Marks the shadow for recomputation and forwards the change so the owner redraws.
        this.dirty = true;
        listener.onValueChanged();
    }

    public void setDirection(@Nullable final LottieValueCallback<Float> direction) {
        this.directionAnimation.setValueCallback(direction);
    }

    public void setOpacity(@Nullable final LottieValueCallback<Float> opacity) {
        if (opacity == null) {
            this.opacityAnimation.setValueCallback(null);
            return;
        }
        // For example, an opacity of 50 gives 127.5, which applyShadow rounds to an alpha of 128.
        this.opacityAnimation.setValueCallback(new LottieValueCallback<Float>() {
            @Override
            @Nullable
            public Float getValue(FrameInfo<Float> frameInfo) {
                Float value = opacity.getValue(frameInfo);
                if (value == null) {
                    return null;
                }
                // Scale a 0..100 opacity to a 0..255 alpha
                return value * 2.55f;
            }
        });
    }

    public void setColor(@Nullable final LottieValueCallback<Integer> color) {
        this.colorAnimation.setValueCallback(color);
    }

    public void setBlurRadius(@Nullable final LottieValueCallback<Float> blurRadius) {
        this.blurAnimation.setValueCallback(blurRadius);
    }

    public void applyShadow(Paint paint) {
        // Skips the work when nothing changed since the last call, so the Paint is expected to
        // keep the shadow set earlier.
        if (!dirty) {
            return;
        }
        dirty = false;
        // Degrees to radians
        double direction = (directionAnimation.getValue().floatValue() * 0.017453292519943295);
        float distance = distanceAnimation.getValue().floatValue();
        float dx = (float) Math.sin(direction) * distance;
        // Direction 0 points up: dx = sin(0)·d = 0 and dy = cos(π)·d = −d. At 90 degrees, dx = d
        // and dy = 0.
        float dy = (float) Math.cos(direction + 3.141592653589793) * distance;
        int color = colorAnimation.getValue().intValue();
        int alpha = Math.round(opacityAnimation.getValue().floatValue());
        // The color's own alpha is dropped, so opacity alone sets the shadow's alpha.
        int combinedColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        paint.setShadowLayer(blurAnimation.getValue().floatValue(), dx, dy, combinedColor);
    }
}
