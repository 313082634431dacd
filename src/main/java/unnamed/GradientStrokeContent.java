package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.model.content.GradientType;

/**
 * Stroke painted with a linear or radial gradient. Colors, start point and end point come from
 * keyframe animations, and shaders are cached under a key built from rounded animation progress.
 */
public class GradientStrokeContent extends BaseStrokeContent {
  private final LongSparseArray<LinearGradient> linearCache = new LongSparseArray<>();
  private final LongSparseArray<RadialGradient> radialCache = new LongSparseArray<>();
  private final RectF bounds = new RectF();
  private final String name;
  private final boolean hidden;
  private final GradientType gradientType;
  private final int cacheSteps;
  private final BaseKeyframeAnimation<com.airbnb.lottie.model.content.ue22, com.airbnb.lottie.model.content.ue22> colorKeyframeAnimation;
  private final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
  private final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;

  @Nullable private ValueCallbackKeyframeAnimation valueCallbackAnimation;

  public GradientStrokeContent(
      com.airbnb.lottie.u1022 lottieDrawable, com.airbnb.lottie.model.layer.u928 layer,
      com.airbnb.lottie.model.content.u1022 fill) {
    super(lottieDrawable, layer, fill.ᤎ().toPaintCap(), fill.ᛧ().toPaintJoin(),
        fill.ᨦ(), fill.ܓ(), fill.ᵂ(), fill.फ़(), fill.ᇄ());
    name = fill.ធ();
    gradientType = fill.ဢ();
    hidden = fill.ત();
    // Progress steps per animation for the cache key: the value from lottieDrawable.ᩆ().ย()
    // divided by 32 and truncated. With 320 there are 10 steps, so progress 0.41 and 0.44 both
    // round to 4 and share one shader. Values below 32 give 0 steps, and one shader per type is
    // reused.
    cacheSteps = (int) (lottieDrawable.ᩆ().ย() / 32f);

    colorKeyframeAnimation = fill.ӷ().न();
    // Each of the three animations registers this object as update listener and is passed to
    // layer.ᨦ. New animated properties should follow the same pattern.
    colorKeyframeAnimation.addUpdateListener(this);
    layer.ᨦ(colorKeyframeAnimation);

    startPointAnimation = fill.Ⴂ().न();
    startPointAnimation.addUpdateListener(this);
    layer.ᨦ(startPointAnimation);

    endPointAnimation = fill.ย().न();
    endPointAnimation.addUpdateListener(this);
    layer.ᨦ(endPointAnimation);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // An earlier callback animation is first passed to layer.ᛚ. A null callback then just clears
    // it; otherwise the new one is registered like the built-in animations.
    if (property == com.airbnb.lottie.u713.ᯇ) {
      if (valueCallbackAnimation != null) {
        layer.ᛚ(valueCallbackAnimation);
      }

      if (callback == null) {
        valueCallbackAnimation = null;
      } else {
        valueCallbackAnimation = new ValueCallbackKeyframeAnimation<>(callback);
        valueCallbackAnimation.addUpdateListener(this);
        layer.ᨦ(valueCallbackAnimation);
      }
    }
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    getBounds(bounds, parentMatrix, false);

    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      shader = createLinearGradient();
    } else {
      shader = createRadialGradient();
    }
    // Cached shaders are reused, so the local matrix is set again on every draw to follow the
    // current parentMatrix.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);

    super.draw(canvas, parentMatrix, parentAlpha);
  }

  private LinearGradient createLinearGradient() {
    int gradientHash = getGradientHash();
    // The int key is widened to the long key of the cache. Linear and radial shaders use separate
    // caches with the same key scheme.
    LinearGradient gradient = linearCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();

    com.airbnb.lottie.model.content.ue22 gradientColor = colorKeyframeAnimation.getValue();
    int[] colors = getColors(gradientColor.न());
    float[] positions = gradientColor.ᤎ();

    gradient = new LinearGradient(
        startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
    linearCache.put(gradientHash, gradient);
    return gradient;
  }

  private RadialGradient createRadialGradient() {
    int gradientHash = getGradientHash();
    RadialGradient gradient = radialCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();

    com.airbnb.lottie.model.content.ue22 gradientColor = colorKeyframeAnimation.getValue();
    int[] colors = getColors(gradientColor.न());
    float[] positions = gradientColor.ᤎ();

    // The radius is the start-to-end distance: start (0,0) and end (3,4) give r = 5.
    // RadialGradient rejects a radius of 0 or less, so the points must differ.
    float r = (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);

    gradient =
        new RadialGradient(
            startPoint.x, startPoint.y, r, colors, positions, Shader.TileMode.CLAMP);
    radialCache.put(gradientHash, gradient);
    return gradient;
  }

  /**
   * Starts at 17 and multiplies by 31 times each nonzero step. Zero steps leave the value
   * unchanged. Steps 2, 0 and 3 give 17·31·2 = 1054, then 1054·31·3 = 98022.
   */
  private int getGradientHash() {
    int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
    int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
    int colorProgress = Math.round(colorKeyframeAnimation.getProgress() * cacheSteps);
    int hash = 17;
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }

  /**
   * With a value callback, its Integer colors replace the keyframe colors. If the lengths match,
   * the keyframe's array is overwritten in place. Otherwise a new array of the callback's length
   * is used.
   */
  private int[] getColors(int[] originalColors) {
    if (valueCallbackAnimation != null) {
      Integer[] colorFilter = (Integer[]) valueCallbackAnimation.getValue();
      if (originalColors.length != colorFilter.length) {
        // Different number of colors, can't filter.
        originalColors = new int[colorFilter.length];
      }
      for (int i = 0; i < colorFilter.length; i++) {
        originalColors[i] = colorFilter[i];
      }
    }
    return originalColors;
  }
}
