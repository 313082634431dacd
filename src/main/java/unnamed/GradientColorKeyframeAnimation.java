package unnamed;

import java.util.List;

public class GradientColorKeyframeAnimation extends BaseKeyframeAnimation2<com.airbnb.lottie.model.content.ue22> {

	private final com.airbnb.lottie.model.content.ue22 gradientColor;

	public GradientColorKeyframeAnimation(List<Keyframe<com.airbnb.lottie.model.content.ue22>> keyframes) {
		super(keyframes);
		int numColors = 0;
		// Size comes from the first keyframe, and an empty list throws. With no start value the
		// buffer holds zero colors.
		if (keyframes.get(0).startValue != null) {
			numColors = keyframes.get(0).startValue.ᇄ();
		}
		gradientColor = new com.airbnb.lottie.model.content.ue22(new float[numColors], new int[numColors]);
	}

	@Override
	com.airbnb.lottie.model.content.ue22 getValue(Keyframe<com.airbnb.lottie.model.content.ue22> keyframe, float keyframeProgress) {
		// The same object is returned on every call and overwritten by the next one.
		gradientColor.ย(keyframe.startValue, keyframe.endValue, keyframeProgress);
		return gradientColor;
	}
}
