/*
 * Picks its behavior from a fixed integer variant and keeps one public, mutable count that every
 * interface method reads. As an AEAD config it checks a key's length against count, runs AES-GCM
 * through AesGcmCipher, and maps a count of 16 or 32 to an HPKE AEAD ID. As a value reader it
 * parses a flat run of numbers into gradient color stops, merges in opacity stops when extra
 * numbers follow, and can overwrite count along the way. As a stack trace filter it either trims a
 * long trace to count frames or collapses repeated runs of frames. The remaining methods hand
 * count to a target object or translate it into a length.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class CryptoConfig implements
    LengthSource,
    DefaultValueProvider,
    AeadConfig,
    DispatchTarget,
    SelectionListener,
    CountSource,
    ValueListener,
    StackTraceFilter {

  /**
   * Set once in each constructor and switched on by getCount, writeValue, getLength and filter.
   */
  public final int variant;

  /**
   * Meaning depends on use: a key length in bytes for the AEAD methods, the number of color stops
   * for readColorStops (-1 means derive it from the input), and the frame budget or repeat limit
   * for filter.
   */
  public int count;

  @Override
  public final byte[] process(
      final byte[] key, final byte[] nonce, final byte[] data, final byte[] associatedData)
      throws GeneralSecurityException {
    // The key is checked before the cipher is built, so a 16-byte key against a count of 32 throws
    // without touching the cipher.
    int keyLength = key.length;
    int v = this.count;

    if (keyLength != v) {
      throw new InvalidAlgorithmParameterException(
          MessageFormatter.concat("Unexpected key length: ", keyLength));
    }

    // A new cipher object is built on every call, so no cipher instance carries over between
    // calls.
    return new AesGcmCipher(key, false).transform(nonce, data, associatedData);
  }

  /**
   * Fixes variant at 2 and takes count from keyLength; the second argument is not stored.
   */
  public CryptoConfig(int keyLength, Object object) {
    variant = 2;
    count = keyLength;
  }

  /**
   * With variant 3, count comes from b; with any other variant it comes from a. getLength later
   * maps a variant-3 count through its table.
   */
  public CryptoConfig(int a, int b, int i) {
    variant = i;
    if (variant == 3) {
      count = b;
    } else {
      count = a;
    }
  }

  /**
   * Both branches return count boxed as an Integer, so the variant does not change the result.
   */
  @Override
  public final Object getCount() {
    switch (variant) {
      case 12:
        {
          int aCount = count;
          return aCount;
        }
      default:
        {
          int aCount1 = count;
          return aCount1;
        }
    }
  }

  public CryptoConfig() {
    variant = 10;
    count = 2;
  }

  /**
   * Variants 5 and 7 cast obj to IntTarget, 6 to IntTargetB, and 8 to IntTargetC. Any other
   * variant treats obj as a remote callback proxy, so a mismatched obj throws ClassCastException.
   */
  @Override
  public final void writeValue(final Object obj) {
    final int aCount = count;
    switch (variant) {
      case 5:
        {
          ((IntTarget) obj).setValue(aCount);
          break;
        }
      case 6:
        {
          ((IntTargetB) obj).setValue(aCount);
          break;
        }
      case 7:
        {
          ((IntTarget) obj).setValue(aCount);
          break;
        }
      case 8:
        {
          ((IntTargetC) obj).setValue(aCount);
          break;
        }
      default:
        {
          // Send the value to the remote listener as transaction 7.
          final BaseBinderProxy proxy = (RemoteCallbackProxy) (RemoteCallback) obj;
          // The parcel carries only count, written as a single int.
          final Parcel call = proxy.obtainParcel();
          call.writeInt(aCount);
          proxy.transact(call, 7);
          break;
        }
    }
  }

  /**
   * Accepts only 16 or 32, the two counts getAeadId can map, so getAeadId succeeds for such an
   * object as long as count is not reassigned.
   */
  public CryptoConfig(int keySize) throws InvalidAlgorithmParameterException {
    variant = 14;
    if (keySize != 16 && keySize != 32) {
      throw new InvalidAlgorithmParameterException(
          MessageFormatter.concat("Unsupported key length: ", keySize));
    }
    count = keySize;
  }

  public CryptoConfig(int count, int variant) {
    this.variant = variant;
    this.count = count;
  }

  @Override
  public final byte[] getAeadId() throws GeneralSecurityException {
    final int l = count;
    // The ID depends only on count, not on variant.
    switch (l) {
      case 16:
        {
          return HpkeAeadIds.AES128_GCM_ID;
        }
      case 32:
        {
          return HpkeAeadIds.AES256_GCM_ID;
        }
      default:
        {
          throw new GeneralSecurityException("Could not determine HPKE AEAD ID");
        }
    }
  }

  /**
   * Input is a flat run of numbers in groups of four (position, red, green, blue, each in 0..1),
   * optionally followed by position/opacity pairs. When the reader's next token is 1, the numbers
   * sit inside an array that is opened before the loop and closed after it.
   */
  @Override
  public final Object readColorStops(ValueReader reader, float scale) throws ValueParseException {
    List<Float> arrayParams = new ArrayList<>();

    boolean hasProperties = reader.peekToken() == 1;
    if (hasProperties) {
      reader.beginArray();
    }
    while (reader.hasNext()) {
      arrayParams.add((float) reader.nextDouble());
    }

    // A four-number list that starts with 1 is widened into two stops of the same color at 0 and
    // 1. For example, [1, .2, .4, .6] becomes [0, .2, .4, .6, 1, .2, .4, .6], and count becomes 2.
    if (arrayParams.size() == 4 && arrayParams.get(0) == 1) {
      arrayParams.set(0, 0f);
      arrayParams.add(1f);
      arrayParams.add(arrayParams.get(1));
      arrayParams.add(arrayParams.get(2));
      arrayParams.add(arrayParams.get(3));
      count = 2;
    }

    if (hasProperties) {
      reader.endArray();
    }

    if (count == -1) {
      // For example, 10 numbers give count 2: two color stops, with one position/opacity pair left
      // over.
      count = arrayParams.size() / 4;
    }

    float[] positions = new float[count];
    int[] colors = new int[count];
    int r = 0;
    int g = 0;
    int b = 0;
    // The color is written only on the fourth value of each group, so r, g and b carry over within
    // the group. Channels are scaled to 0..255 with truncation, so 0.5 becomes 127.
    for (int i = 0; i < count * 4; i++) {
      int colorIndex = i / 4;
      double value = arrayParams.get(i);
      switch (i % 4) {
        case 0:
          if (colorIndex > 0) {
            // Keep the stop positions strictly increasing.
            float stopValue = positions[colorIndex - 1];
            if (stopValue >= value) {
              // A position equal to or below the previous one is pushed to just past the current
              // value; for example, 0.5 after 0.5 becomes 0.51.
              positions[colorIndex] = (float) value + .01f;
            } else {
              positions[colorIndex] = (float) value;
            }
          } else {
            positions[colorIndex] = (float) value;
          }
          break;
        case 1:
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          b = (int) (value * 255);
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
      }
    }
    GradientStops gradientStops = new GradientStops(positions, colors);

    if (arrayParams.size() > count * 4) {
      // This is an "expanded" gradient which contains both color stops and
      // opacity stops.
      int opacityStopsIndex = 0;

      // Leftover numbers are read as pairs; for example, count 2 with 12 numbers leaves 4 numbers,
      // which give two opacity stops.
      int opacityStops = (arrayParams.size() - count * 4) / 2;
      float[] opacityStopsPositions = new float[opacityStops];
      float[] opacity = new float[opacityStops];
      for (int i = count * 4; i < arrayParams.size(); i++) {
        // Because count * 4 is even, even indexes are positions and odd indexes are opacities.
        if (i % 2 == 0) {
          opacityStopsPositions[opacityStopsIndex] = arrayParams.get(i);
        } else {
          opacity[opacityStopsIndex] = arrayParams.get(i);
          opacityStopsIndex++;
        }
      }
      gradientStops =
          getGradientStopsWithOpacityStops(
              gradientStops, opacityStopsPositions, opacity);
    }

    return gradientStops;
  }

  /**
   * Arrays.binarySearch and mul both assume that each position array is sorted in ascending order.
   */
  private GradientStops getGradientStopsWithOpacityStops(
      GradientStops colorStops, float[] opacityPositions, float[] opacities) {
    float[] colorPositions = colorStops.positions;
    // Merge the color and opacity stop positions into one sorted list and compute a full
    // color (including alpha) at each of those positions.
    float[] allPositions = mul(colorPositions, opacityPositions);

    int[] colors = new int[allPositions.length];
    for (int i = 0; i < allPositions.length; i++) {
      float position = allPositions[i];
      int colorIndex = Arrays.binarySearch(colorPositions, position);
      int opacityIndex = Arrays.binarySearch(opacityPositions, position);
      int alpha;
      if (colorIndex >= 0 && opacityIndex <= 0) {
        // A color stop is defined at this position; the opacity is interpolated.
        int c = colorStops.colors[colorIndex];
        alpha = getOpacityValueForInterpolation(position, opacityPositions, opacities);
        colors[i] = Color.argb(alpha, Color.red(c), Color.green(c), Color.blue(c));
      } else {
        if (opacityIndex < 0) {
          // binarySearch returns the index after the value it is searching for as a negative
          // number.
          opacityIndex = -(opacityIndex + 1);
        }
        // Take the opacity of that opacity stop and interpolate the color between the
        // surrounding color stops.
        alpha = (int) (opacities[opacityIndex] * 255.0F);
        int c;
        // With fewer than two color stops, or at the first color position, the first stop's color
        // is used as it is and no interpolation is done.
        if (colorStops.colors.length < 2 || position == colorPositions[0]) {
          c = colorStops.colors[0];
        } else {
          c = interpolateColor(position, colorPositions, colorStops.colors, alpha);
        }
        colors[i] = c;
      }
    }

    return new GradientStops(allPositions, colors);
  }

  /**
   * Uses the first color segment whose end is at or beyond position, or the last segment if none
   * is. For example, with stops at 0 and 1 and a position of 0.25, each channel is blended with a
   * fraction of 0.25.
   */
  private int interpolateColor(
      float position, float[] colorPositions, int[] colorValues, int alpha) {
    for (int k = 1; k < colorPositions.length; k++) {
      float endPos = colorPositions[k];
      if (endPos < position && k != colorPositions.length - 1) {
        continue;
      }
      float startPos = colorPositions[k - 1];
      // A position outside the chosen segment gives a fraction outside 0..1.
      float endThreshold = (position - startPos) / (endPos - startPos);
      int endColor = colorValues[k];
      int startColor = colorValues[k - 1];
      return Color.argb(
          alpha,
          AppInstallChecker.blend(endThreshold, Color.red(startColor), Color.red(endColor)),
          AppInstallChecker.blend(endThreshold, Color.green(startColor), Color.green(endColor)),
          AppInstallChecker.blend(endThreshold, Color.blue(startColor), Color.blue(endColor)));
    }
    // Reached only when there are fewer than two color positions, a case the caller already
    // handles with its length check.
    throw new IllegalArgumentException("Unreachable code.");
  }

  /**
   * Merges two ascending arrays and keeps a value found in both only once; NaN marks a side that
   * has run out. For example, [0, .5, 1] and [0, .3] fill five slots as 0, .3, .5, 1, NaN, and one
   * duplicate trims the result to four.
   */
  private float[] mul(float[] lhs, float[] rhs) {
    float[] resultantArray = new float[lhs.length + rhs.length];
    int index = 0;
    int leftIndex = 0;
    int rightIndex = 0;
    for (int i = 0; i < resultantArray.length; i++) {
      float l = leftIndex < lhs.length ? lhs[leftIndex] : Float.NaN;
      float r = rightIndex < rhs.length ? rhs[rightIndex] : Float.NaN;
      if (Float.isNaN(r) || (l < r && !Float.isNaN(l))) {
        resultantArray[i] = l;
        leftIndex++;
      } else if (Float.isNaN(l) || (r < l)) {
        resultantArray[i] = r;
        rightIndex++;
      } else {
        resultantArray[i] = l;
        leftIndex++;
        rightIndex++;
        index++;
      }
    }
    // Each duplicate leaves one unused slot at the end, and this trim removes it.
    if (index != 0) {
      // There were duplicate elements, so the array is too long; trim it.
      resultantArray = Arrays.copyOf(resultantArray, resultantArray.length - index);
    }
    return resultantArray;
  }

  /**
   * Returns an alpha in 0..255. At or before the first stop, or when there is only one stop, it
   * uses the first opacity; at or past the last stop it uses the last opacity; otherwise it
   * interpolates between the neighboring stops.
   */
  private int getOpacityValueForInterpolation(
      float startPos, float[] opacityStops, float[] opacityValues) {
    if (opacityValues.length < 2 || startPos <= opacityStops[0]) {
      return (int) (opacityValues[0] * 255.0F);
    }

    // Loop stop iterates over stops
    for (int i = 1; i < opacityValues.length; i++) {
      float endPos = opacityStops[i];

      // Sometimes both stops are the same position
      if (endPos < startPos && i != opacityStops.length - 1) {
        continue;
      }

      // Reached for the last stop when the position is at or beyond it.
      if (endPos <= startPos) {
        return (int) (opacityValues[i] * 255.0F);
      }

      float startPosAlphaValue = opacityValues[i - 1];
      float endPosAlphaValue = opacityValues[i];
      // For example, stops at 0.2 and 0.6 with a position of 0.4 give a fraction of 0.5.
      float percentageIntoStop = (startPos - opacityStops[i - 1]) / (endPos - opacityStops[i - 1]);

      PointF origin = PointFDefaults.ORIGIN;
      float progress =
          MathHelper.interpolate(
              endPosAlphaValue, startPosAlphaValue, percentageIntoStop, startPosAlphaValue);
      // Scaled to 0..255 with truncation.
      return (int) (progress * 255.0F);
    }
    throw new IllegalArgumentException("Unreachable code.");
  }

  @Override
  public final int getLength() {
    int l = count;
    switch (variant) {
      case 3:
        {
          switch (l) {
            case 2:
              {
                return 10;
              }
            case 5:
              {
                return 11;
              }
            case 29:
              {
                return 12;
              }
            case 42:
              {
                return 16;
              }
            case 22:
              {
                return 1 << 30;
              }
            case 23:
              {
                return 15;
              }
            default:
              {
                return 0;
              }
          }
        }
      case 4:
        {
          return l;
        }
      default:
        {
          return l;
        }
    }
  }

  /**
   * Copies only count from the source; variant is always 11.
   */
  public CryptoConfig(CryptoConfig fragmentContainerOptions) {
    this.variant = 11;
    count = fragmentContainerOptions.count;
  }

  /**
   * Returns count whatever the context and name.
   */
  @Override
  public final int getDefaultValue(Context context, String name) {
    int l = count;
    return l;
  }

  /**
   * Always returns 0.
   */
  @Override
  public final int getFlags(Context context, String name, boolean flag) {
    return 0;
  }

  @Override
  public final StackTraceElement[] filter(StackTraceElement[] array) {
    switch (variant) {
      case 15:
        {
          // Keeps count frames and puts the extra one at the top when count is odd. For example,
          // count 5 on 20 frames keeps frames 0..2 and 18..19.
          if (array.length > count) {
            // Try to keep roughly half the frames from the top and bottom of the stack.
            int bottomFrames = count / 2;
            int topFrames = count - bottomFrames;
            StackTraceElement[] compressedStackTrace = new StackTraceElement[count];

            System.arraycopy(array, 0, compressedStackTrace, 0, topFrames);
            System.arraycopy(
                array,
                /*srcPos= */ array.length - bottomFrames,
                compressedStackTrace,
                /*destPos= */ topFrames,
                /*length= */ bottomFrames);

            return compressedStackTrace;
          } else {
            return array;
          }
        }
      default:
        {
          // Collapse repeated runs of frames, keeping at most count repetitions of each run.
          int maxRepeats = count;
          HashMap<StackTraceElement, Integer> lastIndexByElement = new HashMap<>();
          StackTraceElement[] buffer = new StackTraceElement[array.length];
          int size = 0;
          int repeats = 1;
          int last;
          // When an element was last seen at previous, the run from previous up to index is
          // compared with the run of the same length starting at index. For example, with a limit
          // of 2, A B A B A B keeps A B A B and drops the third repeat.
          for (int index = 0; index < array.length; index = last + 1) {
            StackTraceElement element = array[index];
            Integer previous = lastIndexByElement.get(element);
            boolean repeated = false;
            if (previous != null) {
              int span = index - previous;
              if (index + span <= array.length) {
                repeated = true;
                for (int k = 0; k < span; k++) {
                  if (!array[previous + k].equals(array[index + k])) {
                    repeated = false;
                    break;
                  }
                }
              }
            }
            if (repeated) {
              int span = index - previous;
              // Once the limit is reached the run is dropped, but index still moves past it.
              if (repeats < maxRepeats) {
                System.arraycopy(array, index, buffer, size, span);
                size += span;
                repeats++;
              }
              last = index + span - 1;
            } else {
              buffer[size] = array[index];
              size++;
              last = index;
              repeats = 1;
            }
            // Only the latest index of each element is kept, so the next comparison uses the
            // shortest preceding run.
            lastIndexByElement.put(element, index);
          }
          StackTraceElement[] result = new StackTraceElement[size];
          System.arraycopy(buffer, 0, result, 0, size);
          // The original array is returned when no frames were removed.
          return size < array.length ? result : array;
        }
    }
  }
}
