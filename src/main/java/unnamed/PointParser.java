package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class PointParser {
  private static final JsonReader.u928 POINT_NAMES = JsonReader.u928.न("x", "y");

  static PointF parsePoint(JsonReader reader, float scale) throws IOException {
    // The token type picks the shape: an array [x, y], bare consecutive numbers, or an object with
    // x and y keys.
    switch (reader.ၔ()) {
      case BEGIN_ARRAY:
        return parseArrayPoint(reader, scale);
      case NUMBER:
        return parseNumberPoint(reader, scale);
      case BEGIN_OBJECT:
        return parseObjectPoint(reader, scale);
      default:
        throw new IllegalArgumentException("Unknown point starts with " + reader.ၔ());
    }
  }

  private static PointF parseArrayPoint(JsonReader reader, float scale)
      throws IOException {
    reader.ᤎ();
    float x = (float) reader.फ़();
    float y = (float) reader.फ़();
    // Elements after x and y are consumed up to END_ARRAY, so [10, 20, 0] yields (10, 20) times
    // scale.
    while (reader.ၔ() != JsonReader.Token.END_ARRAY) {
      reader.ᓉ();
    }
    reader.ย();
    return new PointF(x * scale, y * scale);
  }

  @ColorInt
  static int parseColor(JsonReader reader) throws IOException {
    reader.ᤎ();
    // Channels arrive as 0–1 fractions and are truncated, so 0.5 becomes 127; alpha is always 255
    // and any fourth element is skipped.
    int r = (int) (reader.फ़() * 255);
    int g = (int) (reader.फ़() * 255);
    int b = (int) (reader.फ़() * 255);
    while (reader.ဢ()) {
      reader.ᓉ();
    }
    reader.ย();
    return Color.argb(255, r, g, b);
  }

  static List<PointF> parsePointList(JsonReader reader, float scale) throws IOException {
    List<PointF> points = new ArrayList<>();
    reader.ᤎ();
    // Each entry is itself an array wrapping one point; the loop stops at the first token that is
    // not an array.
    while (reader.ၔ() == JsonReader.Token.BEGIN_ARRAY) {
      reader.ᤎ();
      points.add(parsePoint(reader, scale));
      reader.ย();
    }
    reader.ย();
    return points;
  }

  private static PointF parseObjectPoint(JsonReader reader, float scale)
      throws IOException {
    // A missing key leaves its coordinate at 0; unknown keys are skipped.
    float x = 0;
    float y = 0;
    reader.ᇄ();
    while (reader.ဢ()) {
      switch (reader.ᩆ(POINT_NAMES)) {
        case 0:
          x = parseFloat(reader);
          break;
        case 1:
          y = parseFloat(reader);
          break;
        default:
          reader.ฬ();
          reader.ᓉ();
      }
    }
    reader.ӷ();
    return new PointF(x * scale, y * scale);
  }

  /**
   * Accepts a number or an array whose first element is used, so [3, 7] gives 3.
   */
  static float parseFloat(JsonReader reader) throws IOException {
    JsonReader.Token token = reader.ၔ();
    switch (token) {
      case NUMBER:
        return (float) reader.फ़();
      case BEGIN_ARRAY:
        reader.ᤎ();
        float val = (float) reader.फ़();
        while (reader.ဢ()) {
          reader.ᓉ();
        }
        reader.ย();
        return val;
      default:
        throw new IllegalArgumentException("Unknown value for token of type " + token);
    }
  }

  /**
   * This opens and closes no container; parsePointList wraps this call in the enclosing array.
   */
  private static PointF parseNumberPoint(JsonReader reader, float scale) throws IOException {
    float x = (float) reader.फ़();
    float y = (float) reader.फ़();

    while (reader.ဢ()) {
      reader.ᓉ();
    }

    return new PointF(x * scale, y * scale);
  }
}
