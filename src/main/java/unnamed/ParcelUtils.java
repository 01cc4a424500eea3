/*
 * Static helpers collected in one class. Most of them write length-tagged fields into an Android
 * Parcel: writeHeaderStart reserves a 4-byte length slot, and finishHeader must later be called
 * with the position it returned so that slot gets filled in. A small chained hash table keeps
 * 1-based entry links in byte, short or int arrays; newPowerOfTwoArray picks the array type, and
 * getUnsignedElement and setArrayElement read and write it. The duration helpers tag each encoded
 * value in its low bit and clamp at ±4611686018427387903, the same bounds saturatedAdd tests. The
 * rest covers bitmap mirroring, WebView reflection and channel registration, tree option
 * normalization, an AudioManager cached in a static field, and small lookups.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The class is abstract and has only static members, so its static fields below are built once,
 * when the class is first initialized.
 */
public abstract class ParcelUtils {

  /**
   * This field is public and not final, so any caller can change it at run time.
   */
  public static int version = 2;

  /**
   * The array reference is final, but callers can still overwrite its elements.
   */
  public static final int[] codes = new int[] {13, 15, 14};

  public static final CsiConfig csiConfig =
      new CsiConfig("gads:sdk_csi_server", "https://csi.gstatic.com/csi", 4);
  public static final TaskExecutor taskPool = new TaskExecutor(7);
  public static final Dispatcher dispatcherOne = new Dispatcher(1);
  public static final Dispatcher dispatcherNineteen = new Dispatcher(19);

  /**
   * Builds a little-endian byte array that starts with a 2-byte short and then a 4-byte int, both
   * computed from constant expressions. The buffer length comes from the seeds and Mixer.mix, so
   * it is only known at run time.
   */
  public static byte[] buildHeaderBytes() {
    int remainder = 1037127828 % 1034949299;
    int intValue =
        (~1070575321 & 0x335e857 | 0x2c3293b0) + (0x3fcfaed9 & 0x63476a4f | 0x68d20698) - 1358657052
            ^ 1555319301 % 382697713;
    int shortValue =
        (~1529195746 & 0x70a0790 | 0x330b0e) + (0x5b25ace2 & 0x27280493 | 0x30f56b4f) - 940522761
            ^ remainder;
    int[] seeds = new int[] {350322227, 1077471394, 1759186290, 18931840, 769005128, 1847857001,
        24413078, 1982275856, 1275373743};
    int seed0 = seeds[0];
    int seed1 = seeds[1];
    int seed2 = seeds[2];
    int seed3 = seeds[3];
    int seed4 = seeds[4];
    int seed5 = seeds[5];
    int seed6 = seeds[6];
    int seed7 = seeds[7];
    int mixed = Mixer.mix(seed1 & ~seed0 | seed2, seed0 & seed3 | seed4, seed5, seed6);

    // The buffer length is computed at run time from the constants above.
    ByteBuffer byteBuffer = ByteBuffer.allocate(seed7 % 1275373743 ^ mixed);
    
    // Little-endian order puts the low byte of each value first.
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    
    // putShort fills bytes 0 and 1 and putInt fills bytes 2 to 5. If the computed length is below
    // 6, ByteBuffer throws BufferOverflowException.
    byteBuffer.putShort((short) shortValue);
    
    byteBuffer.putInt(intValue);
    
    // array() returns the whole backing array, so any bytes past the six written stay zero.
    return byteBuffer.array();
  }

  /**
   * Reads a slot as an unsigned value so 1-based links above 127 or 32767 come back positive. For
   * example, a byte of (byte) 200 reads as 200, and a short of (short) 40000 reads as 40000
   * through the char cast. Any other array type is cast to int[], so passing some other object
   * throws ClassCastException.
   */
  public static int getUnsignedElement(int index, Object array) {
    if (array instanceof byte[]) {
      return ((byte[]) array)[index] & 255;
    }
    if (array instanceof short[]) {
      return (char) ((short[]) array)[index];
    }
    return ((int[]) array)[index];
  }

  /**
   * OR-ing with -65536 sets the upper 16 bits to all ones, which marks a header whose length
   * follows in a separate int. For example, id 5 is written as 0xFFFF0005. Any id bits above 16
   * are lost under that mask. The second int is a placeholder, and the returned position is the
   * start of the payload.
   */
  public static int writeHeaderStart(Parcel parcel, int id) {
    parcel.writeInt(id | - 65536);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /**
   * Values are truncated to the slot width and recovered by getUnsignedElement, so value must fit
   * in that width unsigned.
   */
  public static void setArrayElement(int index, Object array, int value) {
    // Any array that is neither byte[] nor short[] is cast to int[], so other types throw
    // ClassCastException.
    if (array instanceof byte[]) {
      ((byte[]) array)[index] = (byte) value;
    } else if (array instanceof short[]) {
      ((short[]) array)[index] = (short) value;
    } else {
      ((int[]) array)[index] = value;
    }
  }

  /**
   * headerStart is the position returned by writeHeaderStart, so headerStart - 4 is the length
   * placeholder. For example, a header at 100 returns 108; a payload ending at 140 writes 32 at 104.
   */
  public static void finishHeader(Parcel parcel, int headerStart) {
    int dataPosition = parcel.dataPosition();
    // Seeks back to the placeholder that writeHeaderStart left, just before the payload start.
    parcel.setDataPosition(headerStart - 4);
    parcel.writeInt(dataPosition - headerStart);
    // Restoring the end position lets later writes append after the payload instead of overwriting
    // it.
    parcel.setDataPosition(dataPosition);
  }

  // Unlinks the matching entry from its bucket chain and returns its index, or -1 if absent.
  public static int findInHashTable(Object searchKey, Object searchValue, int mask, Object table, int[] nextIndices, Object[] keys, Object[] values) {
    // The low bits (hash & mask) pick the bucket, and the bits above the mask are compared against
    // the prefix stored in each entry's link word.
    int hash = HashCodes.hash(searchKey);
    int index = hash & mask;
    // A bucket holds a 1-based entry index, and 0 means the bucket is empty. That is why current -
    // 1 is used to index nextIndices, keys and values.
    int current = getUnsignedElement(index, table);
    
    if (current != 0) {
      // Example: with mask 7 and hash 0x2B, the bucket is 3 and the prefix is 0x28. Only entries
      // whose link word carries 0x28 above bit 2 go on to the equals checks.
      int hashPrefix = ~mask & hash;
      int previous = -1;
      
      while (true) {
        int entryIndex = current - 1;
        // Each nextIndices word packs the hash prefix above the mask and the 1-based next link
        // below it.
        int next = nextIndices[entryIndex];
        int nextLowBits = next & mask;

        // When values is null, a matching key alone is enough; otherwise the value must match too.
        if ((next & ~mask) == hashPrefix
            && Objects.equals(searchKey, keys[entryIndex])
            && (values == null || Objects.equals(searchValue, values[entryIndex]))) {
          if (previous == -1) {
            // The match is the head of its chain, so the bucket now points straight at its
            // successor.
            setArrayElement(index, table, nextLowBits);
          } else {
            // Keeps the predecessor's own hash prefix and replaces only its link bits, so the
            // matched entry drops out of the chain. The removed entry's own link word is not
            // cleared.
            nextIndices[previous] = nextIndices[previous] & ~mask | nextLowBits & mask;
          }
          return entryIndex;
        }

        // A link of 0 ends the chain without a match.
        if (nextLowBits == 0) {
          return -1;
        }

        previous = entryIndex;
        current = nextLowBits;
      }
    }
    
    return -1;
  }

  /**
   * Treats ±4611686018427387903 as infinite markers. If both inputs are finite, their sum goes
   * through DurationMath.normalize. If only b is a marker, b is returned. If a is a marker, a is
   * returned when b is finite or has the same sign. Opposite markers give the fixed constant
   * below. For example, a = 4611686018427387903 with b = 5 returns a.
   */
  public static final long saturatedAdd(long a, long b) {
    if (a != 4611686018427387903L && a != -4611686018427387903L) {
      if (b != 4611686018427387903L && b != -4611686018427387903L) {
        return DurationMath.normalize(a + b);
      }
      return b;
    }
    // (b ^ a) >= 0 holds when a and b have the same sign, so two equal infinities return a.
    if (-4611686018427387903L < b && b < 4611686018427387903L || (b ^ a) >= 0L) {
      return a;
    }
    return 9223372036854759646L;
  }

  /**
   * A null bitmap is returned as is. Orientations 1, 3, 6 and 8 return the input unchanged.
   * Orientations 2 and 7 mirror horizontally and 4 and 5 mirror vertically, each about the centre,
   * with no rotation applied. An unknown value is logged and the input is returned.
   */
  public static Bitmap applyExifOrientation(Bitmap bitmap, int orientation) {
    if (bitmap == null) {
      return bitmap;
    }
    switch (orientation) {
      case 1:
      case 3:
      case 6:
      case 8:
        break;
      case 2:
      case 4:
      case 5:
      case 7:
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        
        switch (orientation) {
          case 2:
            // A scale of -1 on x with pivot (w/2, h/2) mirrors left to right while keeping the
            // image inside its bounds.
            matrix.setScale(-1, 1, w / 2f, h / 2f);
            break;
          case 4:
            matrix.setScale(1, -1, w / 2f, h / 2f);
            break;
          case 5:
            matrix.setScale(1, -1, w / 2f, h / 2f);
            break;
          case 7:
            matrix.setScale(-1, 1, w / 2f, h / 2f);
            break;
          default:
            return bitmap;
        }
        // The final true turns on bilinear filtering when the matrix is applied.
        Bitmap transposedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        
        // The input is recycled whenever a new bitmap was made, so callers must switch to the
        // returned bitmap and stop using the one they passed in.
        if (transposedBitmap != bitmap) { bitmap.recycle(); }
        
        bitmap = transposedBitmap;
        break;
      default:
        Log.e("ImageUtils", "Unknown EXIF orientation: " + orientation);
    }
    return bitmap;
  }

  /**
   * The shift is (i2 % 10) * 3 + 1; for example, i2 = 2 shifts i left by 7. Java uses only the low
   * 5 bits of an int shift, so i2 = 9 shifts by 28, and a negative i2 such as -1 gives -2, which
   * becomes a shift of 30.
   */
  public static final int encodeShift(int i, int i2) {
    return i << ((i2 % 10) * 3 + 1);
  }

  public static final long currentThreadId() {
    return Thread.currentThread().getId();
  }

  /**
   * Sets the low bit as a tag. For example, 5 becomes 11. toDurationSaturated uses this tag for
   * millisecond values, while its nanosecond path leaves the low bit at 0.
   */
  public static final long encodeLong(long value) {
    return (value << 1) + 1;
  }

  public static InvocationHandler getWebViewFactoryHandler()
      throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
          InvocationTargetException {
    
    ClassLoader classLoader;
    
    // On API 28 and above, the loader comes from ClassLoaders.getWebViewClassLoader. Below that,
    // the hidden static WebView.getFactory is called by reflection and the loader of the factory's
    // class is used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      classLoader = ClassLoaders.getWebViewClassLoader();
    } else {
      Object factory;
      
      try {
        Method getFactory = WebView.class.getDeclaredMethod("getFactory");
        getFactory.setAccessible(true);
        factory = getFactory.invoke(null);
      } catch (NoSuchMethodException
          | InvocationTargetException
          | IllegalAccessException e) {
        // Reflection failures on this older path are wrapped unchecked, while failures in the
        // steps below propagate as the declared checked exceptions.
        throw new RuntimeException(e);
      }
      classLoader = factory.getClass().getClassLoader();
    }
    // Passing false loads the class without running its static initializers.
    Class supportLibReflectionUtil =
        Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader);
    Method createWebViewProviderFactory =
        supportLibReflectionUtil.getDeclaredMethod("createWebViewProviderFactory", (Class[])null);
    // Calls the static no-argument factory method and casts its result to an InvocationHandler.
    return (InvocationHandler) createWebViewProviderFactory.invoke(null, (Object[])null);
  }

  /**
   * Processes children before their parent, so each child's options are final by the time the
   * parent inspects them. Then, for two option pairs, it adds a new marker value to the parent's
   * options when the parent lacks one and at least one child has the matching child key.
   */
  public static final void normalizeNodes(TreeNode treeNode) {
    ArrayList arrayList = treeNode.children;
    int size = arrayList.size();
    for (int i = 0; i < size; i++) {
      Node node = (Node) arrayList.get(i);
      if (node instanceof TreeNode) {
        normalizeNodes((TreeNode) node);
      }
    }
    Extras expandKey =
        (Extras) treeNode.getOptions().fold(null, OptionKeys.expandKey);
    // If SelectedMarker.instance is not an InstanceMarker, this branch runs only when fold
    // returned null for expandKey and the child list is non-empty.
    if ((expandKey != null ? SelectedMarker.instance : InstanceMarker.instance) instanceof InstanceMarker
        && (arrayList == null || !arrayList.isEmpty())) {
      int size2 = arrayList.size();
      for (int i2 = 0; i2 < size2; i2++) {
        Extras childExpand =
            (Extras)
                ((Node) arrayList.get(i2))
                    .getOptions()
                    .fold(null, OptionKeys.childExpandKey);
        if ((childExpand != null ? SelectedMarker.instance : null) != null) {
          // One new Extras is added to the parent, and the scan stops at the first matching child.
          treeNode.setOptions(treeNode.getOptions().plus(new Extras()));
          break;
        }
      }
    }
    ReportRequest unchartedKey =
        (ReportRequest) treeNode.getOptions().fold(null, OptionKeys.unchartedKey);
    if ((unchartedKey != null ? SelectedMarker.instance : InstanceMarker.instance) instanceof InstanceMarker
        && (arrayList == null || !arrayList.isEmpty())) {
      int size3 = arrayList.size();
      for (int i3 = 0; i3 < size3; i3++) {
        ReportRequest childUncharted =
            (ReportRequest)
                ((Node) arrayList.get(i3))
                    .getOptions()
                    .fold(null, OptionKeys.childUnchartedKey);
        if (((childUncharted != null ? SelectedMarker.instance : null) != null)) {
          // Unlike the branch above, this returns at once, which ends the method.
          treeNode.setOptions(treeNode.getOptions().plus(new ReportRequest()));
          return;
        }
      }
    }
    return;
  }

  /**
   * Registers one channel on binaryMessenger for each WebView method name. Each channel gets an
   * ApiHandler built with a distinct integer, or a null handler when webViewApi is null, which
   * clears every channel. Every channel shares the codec chosen below.
   */
  public static void setUpWebViewChannels(
      BinaryMessenger binaryMessenger, WebViewApi webViewApi) {

    // Falls back to a new StandardCodec(0) when there is no api or the api has no registrar.
    Codec codec =
        (webViewApi == null || webViewApi.registrar == null)
            ? new StandardCodec(0)
            : webViewApi.registrar.getCodec();
    
    BasicChannel basicMessageChannel =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_defaultConstructor",
            codec,
            null, 2);
    
    // The integer given to ApiHandler differs from channel to channel and does not follow channel
    // order. For example, goForward uses 11 while canGoBack uses 12, so each number must stay
    // paired with its channel name.
    if (webViewApi != null) {
      basicMessageChannel.setMessageHandler(
          new ApiHandler(webViewApi, 0));
    } else {
      basicMessageChannel.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel3 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.settings",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel3.setMessageHandler(
          new ApiHandler(webViewApi, 2));
    } else {
      basicMessageChannel3.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel5 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.loadData",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel5.setMessageHandler(
          new ApiHandler(webViewApi, 6));
    } else {
      basicMessageChannel5.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel6 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.loadDataWithBaseUrl",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel6.setMessageHandler(
          new ApiHandler(webViewApi, 7));
    } else {
      basicMessageChannel6.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel7 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.loadUrl",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel7.setMessageHandler(
          new ApiHandler(webViewApi, 8));
    } else {
      basicMessageChannel7.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel8 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.postUrl",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel8.setMessageHandler(
          new ApiHandler(webViewApi, 9));
    } else {
      basicMessageChannel8.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel9 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.getUrl",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel9.setMessageHandler(
          new ApiHandler(webViewApi, 10));
    } else {
      basicMessageChannel9.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel10 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.canGoBack",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel10.setMessageHandler(
          new ApiHandler(webViewApi, 12));
    } else {
      basicMessageChannel10.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel11 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.canGoForward",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel11.setMessageHandler(
          new ApiHandler(webViewApi, 13));
    } else {
      basicMessageChannel11.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel12 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.goBack",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel12.setMessageHandler(
          new ApiHandler(webViewApi, 14));
    } else {
      basicMessageChannel12.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel13 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.goForward",
            codec,
            null, 2);
    
    if (webViewApi != null) {
      basicMessageChannel13.setMessageHandler(
          new ApiHandler(webViewApi, 11));
    } else {
      basicMessageChannel13.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel14 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.reload",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel14.setMessageHandler(new ApiHandler(webViewApi, 15));
    } else {
      basicMessageChannel14.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel15 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.clearCache",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel15.setMessageHandler(new ApiHandler(webViewApi, 16));
    } else {
      basicMessageChannel15.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel16 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.evaluateJavascript",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel16.setMessageHandler(new ApiHandler(webViewApi, 17));
    } else {
      basicMessageChannel16.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel17 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.getTitle",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel17.setMessageHandler(new ApiHandler(webViewApi, 18));
    } else {
      basicMessageChannel17.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel18 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.setWebContentsDebuggingEnabled",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel18.setMessageHandler(new ApiHandler(webViewApi, 19));
    } else {
      basicMessageChannel18.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel19 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.setWebViewClient",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel19.setMessageHandler(new ApiHandler(webViewApi, 20));
    } else {
      basicMessageChannel19.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel20 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.addJavaScriptChannel",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel20.setMessageHandler(new ApiHandler(webViewApi, 21));
    } else {
      basicMessageChannel20.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel21 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.removeJavaScriptChannel",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel21.setMessageHandler(new ApiHandler(webViewApi, 22));
    } else {
      basicMessageChannel21.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel22 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.setDownloadListener",
            codec,
            null, 2);
    if (webViewApi != null) {
      // setDownloadListener uses 1, which falls between defaultConstructor's 0 and settings' 2.
      basicMessageChannel22.setMessageHandler(new ApiHandler(webViewApi, 1));
    } else {
      basicMessageChannel22.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel23 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.setWebChromeClient",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel23.setMessageHandler(new ApiHandler(webViewApi, 3));
    } else {
      basicMessageChannel23.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel24 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.setBackgroundColor",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel24.setMessageHandler(new ApiHandler(webViewApi, 4));
    } else {
      basicMessageChannel24.setMessageHandler(null);
    }

    BasicChannel basicMessageChannel25 =
        new BasicChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebView.destroy",
            codec,
            null, 2);
    if (webViewApi != null) {
      basicMessageChannel25.setMessageHandler(new ApiHandler(webViewApi, 5));
      // Returns early so the null branch below applies only when there is no api.
      return;
    }
    basicMessageChannel25.setMessageHandler(null);
  }

  /**
   * Values whose nanosecond form fits within 4611686018426999999 are returned as nanos << 1, with
   * the low bit 0. For example, 3 in a seconds unit becomes 3000000000 ns and returns 6000000000.
   * Larger values are converted to milliseconds, clamped, and encoded with the low bit set through
   * encodeLong.
   */
  public static final long toDurationSaturated(long value, DurationUnit unit) {
    // convert truncates, so maxValue is the largest whole count of this unit that stays within the
    // nanosecond limit.
    long maxValue = unit.timeUnit.convert(4611686018426999999L, TimeUnit.NANOSECONDS);
    if (-maxValue <= value && value <= maxValue) {
      long nanos =
          TimeUnit.NANOSECONDS.convert(value, unit.timeUnit);
      return nanos << 1;
    }
    // compareTo follows enum declaration order, so this path handles MILLISECONDS and every unit
    // declared after it.
    if (unit.compareTo(DurationUnit.MILLISECONDS) >= 0) {
      long sign = Long.signum(value);
      // Clamps Long.MIN_VALUE to -Long.MAX_VALUE first, because Math.abs(Long.MIN_VALUE) would
      // stay negative.
      long absValue = Math.abs(value < -9223372036854775807L ? -9223372036854775807L : value);
      long multiplier;
      // Maps ordinals 2 to 6 to the factors 1, 1000, 60000, 3600000 and 86400000. Any other
      // ordinal is reported through Fail.unexpected and returns 0.
      switch (unit.ordinal()) {
        case 2:
          multiplier = 1;
          break;
        case 3:
          multiplier = 1000;
          break;
        case 4:
          multiplier = 60000;
          break;
        case 5:
          multiplier = 3600000;
          break;
        case 6:
          multiplier = 86400000;
          break;
        default:
          Fail.unexpected(unit, "Wrong unit for millisMultiplier: ");
          return 0L;
      }
      // Multiplies by the unit's millisecond factor, clamped to the largest millisecond value.
      long millis = 4611686018427387903L;
      if (absValue == 0) {
        millis = 0;
      } else if (absValue == 1) {
        if (multiplier <= 4611686018427387903L) {
          millis = multiplier;
        }
      } else if (multiplier == 1) {
        if (absValue <= 4611686018427387903L) {
          millis = absValue;
        }
      } else {
        // bitCount adds the significant bit lengths of both factors, and the product is below
        // 2^bitCount. Below 63, the product stays under 4611686018427387903 (2^62 - 1). At exactly
        // 63, it still fits in a long but may pass that bound, so it is clamped. Above 63, millis
        // keeps the clamp value. For example, absValue = 2^60 has 61 bits and 1000 has 10, giving
        // 71, so the result is clamped.
        int bitCount =
            128 - Long.numberOfLeadingZeros(absValue) - Long.numberOfLeadingZeros(multiplier);
        if (bitCount < 63) {
          millis = absValue * multiplier;
        } else if (bitCount <= 63) {
          millis = absValue * multiplier;
          if (millis > 4611686018427387903L) {
            millis = 4611686018427387903L;
          }
        }
      }
      return encodeLong(sign * millis);
    }
    // Units declared before MILLISECONDS that fall out of range are converted to milliseconds and
    // normalized before tagging.
    return encodeLong(DurationMath.normalize(TimeUnit.MILLISECONDS.convert(value, unit.timeUnit)));
  }

  /**
   * Replaces each child in place with mapper's result and then recurses into that result, so the
   * children of the new node are mapped, not those of the old one. The list size is read once
   * before the loop.
   */
  public static final void mapChildren(TreeNode treeNode, Mapper mapper) {
    ArrayList arrayList = treeNode.children;
    int size = arrayList.size();
    int i = 0;
    for (int i2 = 0; i2 < size; i2++) {
      Node node = (Node) arrayList.get(i2);
      int nextIndex = i + 1;
      // Guards against the int counter wrapping negative before it is used as a list index.
      if (i < 0) {
        Exceptions.throwIndexOverflow();
        throw null;
      }
      Node mapped = (Node) mapper.apply(node);
      arrayList.set(i, mapped);
      if (mapped instanceof TreeNode) {
        mapChildren((TreeNode) mapped, mapper);
      }
      i = nextIndex;
    }
  }

  /**
   * A null value writes nothing, not even a header, so the field is simply absent. Every writer
   * below follows the same pattern: header start, payload, then finishHeader to fill in the
   * payload length.
   */
  public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
    if (bundle == null) {
      return;
    }
    int headerStart = writeHeaderStart(parcel, id);
    parcel.writeBundle(bundle);
    finishHeader(parcel, headerStart);
  }

  public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
    if (bytes == null) {
      return;
    }
    int headerStart = writeHeaderStart(parcel, id);
    parcel.writeByteArray(bytes);
    finishHeader(parcel, headerStart);
  }

  /**
   * Writes the binder object itself with writeStrongBinder, not a serialized copy.
   */
  public static void writeBinder(Parcel parcel, int id, IBinder binder) {
    if (binder == null) {
      return;
    }
    int headerStart = writeHeaderStart(parcel, id);
    parcel.writeStrongBinder(binder);
    finishHeader(parcel, headerStart);
  }

  /**
   * flags is passed straight to writeToParcel.
   */
  public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
    if (parcelable == null) {
      return;
    }
    int headerStart = writeHeaderStart(parcel, id);
    parcelable.writeToParcel(parcel, flags);
    finishHeader(parcel, headerStart);
  }

  public static void writeString(Parcel parcel, int id, String value) {
    if (value == null) {
      return;
    }
    int headerStart = writeHeaderStart(parcel, id);
    parcel.writeString(value);
    finishHeader(parcel, headerStart);
  }

  public static void writeStringArray(Parcel parcel, int id, String[] strings) {
    if (strings == null) {
      return;
    }
    int headerStart = writeHeaderStart(parcel, id);
    parcel.writeStringArray(strings);
    finishHeader(parcel, headerStart);
  }

  public static void writeStringList(Parcel parcel, int id, List<String> list) {
    if (list == null) {
      return;
    }
    int headerStart = writeHeaderStart(parcel, id);
    parcel.writeStringList(list);
    finishHeader(parcel, headerStart);
  }

  /**
   * Writes the element count, then one length-prefixed record per element. A null element writes
   * only a 0.
   */
  public static <T extends Parcelable> void writeParcelableArray(
      Parcel parcel, int id, T[] parcelables, int flags) {
    if (parcelables == null) {
      return;
    }
    int headerStart = writeHeaderStart(parcel, id);
    int length = parcelables.length;
    parcel.writeInt(length);
    for (int i3 = 0; i3 < length; i3++) {
      Parcelable parcelable = parcelables[i3];
      if (parcelable == null) {
        parcel.writeInt(0);
      } else {
        int start = parcel.dataPosition();
        // This 1 is a placeholder: after the payload is written, it is overwritten with the
        // payload's byte count. For example, an element that writes 12 bytes ends up prefixed with
        // 12.
        parcel.writeInt(1);
        int dataStart = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(start);
        parcel.writeInt(end - dataStart);
        // Returns to the end of the element so the next record is appended after it.
        parcel.setDataPosition(end);
      }
    }
    finishHeader(parcel, headerStart);
  }

  /**
   * Uses the same per-element record layout as writeParcelableArray, but always passes flags 0.
   */
  public static <T extends Parcelable> void writeParcelableList(
      Parcel parcel, int id, List<T> list) {
    if (list == null) {
      return;
    }
    int headerStart = writeHeaderStart(parcel, id);
    int size = list.size();
    parcel.writeInt(size);
    for (int i2 = 0; i2 < size; i2++) {
      Parcelable parcelable = (Parcelable) list.get(i2);
      if (parcelable == null) {
        parcel.writeInt(0);
      } else {
        int start = parcel.dataPosition();
        parcel.writeInt(1);
        int dataStart = parcel.dataPosition();
        parcelable.writeToParcel(parcel, 0);
        int end = parcel.dataPosition();
        parcel.setDataPosition(start);
        parcel.writeInt(end - dataStart);
        parcel.setDataPosition(end);
      }
    }
    finishHeader(parcel, headerStart);
  }

  public static AudioManager audioManager;

  /**
   * The method is synchronized, so concurrent callers wait on the class lock, including during the
   * background wait below.
   */
  public static synchronized AudioManager getAudioManager(Context context) {
    Context applicationContext;
    applicationContext = context.getApplicationContext();
    // The cache is cleared whenever an application context exists, so a cached manager is returned
    // only when getApplicationContext gives null.
    if (applicationContext != null) {
      audioManager = null;
    }
    AudioManager cached = audioManager;
    if (cached != null) {
      return cached;
    }
    // Applies only to threads that have their own looper other than the main one. The manager is
    // created on BackgroundExecutors.shared() while this thread blocks, and the result is then
    // read from the static field.
    if (Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
      CountDownWaiter countDownWaiter = new CountDownWaiter();
      BackgroundExecutors.shared().execute(new AudioRunnable(3, applicationContext, countDownWaiter));
      countDownWaiter.await();
      AudioManager created = audioManager;
      if (created == null) {
        // throw null raises a NullPointerException when nothing was stored.
        throw null;
      }
      return created;
    }
    // Used on the main thread or on threads without a looper, where the system service is fetched
    // directly and cached.
    AudioManager systemService = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
    audioManager = systemService;
    if (systemService == null) {
      throw null;
    }
    return systemService;
  }

  /**
   * Picks the narrowest element type for the size: up to 256 gives byte[], up to 65536 gives
   * short[], otherwise int[]. For example, 512 yields short[512]. Sizes that are not powers of two
   * between 2 and 2^30 are passed to Checks.illegalArgument, and null is returned if that call
   * comes back.
   */
  public static Object newPowerOfTwoArray(int size) {
    if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
      return (size <= 256) ? new byte[size] : (size <= 65536) ? new short[size] : new int[size];
    }
    // The builder's capacity is the size's digit count plus 41, the length of the fixed message
    // prefix.
    Checks.illegalArgument(StringHelpers.append(new StringBuilder(String.valueOf(size).length() + 41), "must be power of 2 between 2^1 and 2^30: ", size));
    return null;
  }

  public static Object getUninterruptibly(Future future) throws ExecutionException {
    boolean interrupted = false;
    while (true) {
      try {
        // get() is retried after each interruption, so the method blocks until the future
        // completes.
        Object obj = future.get();
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
        return obj;
      } catch (InterruptedException e) {
        // Remembers the interruption instead of rethrowing it, and the flag is restored on both
        // the return and the throw paths.
        interrupted = true;
      } catch (Throwable t) {
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
        throw t;
      }
    }
  }

  /**
   * Tokens 1 to 9 have names; any other value, including 0 and negative numbers, maps to
   * END_DOCUMENT.
   */
  public static String tokenName(int token) {

    switch (token) {
      case 1:
        return "BEGIN_ARRAY";
      case 2:
        return "END_ARRAY";
      case 3:
        return "BEGIN_OBJECT";
      case 4:
        return "END_OBJECT";
      case 5:
        return "NAME";
      case 6:
        return "STRING";
      case 7:
        return "NUMBER";
      case 8:
        return "BOOLEAN";
      case 9:
        return "NULL";
      default:
        return "END_DOCUMENT";
    }
  }

  /**
   * The first video track returns video/mp4 at once. Otherwise, any audio track gives audio/mp4,
   * ahead of images. HEIC maps to image/heif and AVIF stays image/avif, and a later image track
   * overrides an earlier one. Other image types and an empty list fall through to application/mp4.
   */
  public static String chooseMp4MimeType(ArrayList arrayList) {
    boolean hasAudio = false;
    String imageMimeType = null;
    for (int i = 0; i < arrayList.size(); i++) {
      String mimeType = ((MuxerTrack) arrayList.get(i)).trackInfo.format.sampleMimeType;
      if (MimeTypes.isVideo(mimeType)) {
        return "video/mp4";
      }
      if (MimeTypes.isAudio(mimeType)) {
        hasAudio = true;
      } else if (MimeTypes.isImage(mimeType)) {
        if (Objects.equals(mimeType, "image/heic")) {
          imageMimeType = "image/heif";
        } else if (Objects.equals(mimeType, "image/avif")) {
          imageMimeType = "image/avif";
        }
      }
    }
    return hasAudio ? "audio/mp4" : imageMimeType != null ? imageMimeType : "application/mp4";
  }

  /**
   * Packs both values into one int with no length patching. For example, id 3 with size 4 writes
   * 0x00040003. Size bits above 16 are shifted out.
   */
  public static void writeHeaderPair(Parcel parcel, int id, int size) {
    // id must fit in 16 bits, or it overlaps the size stored in the high half. A high half of
    // 0xFFFF is the marker writeHeaderStart uses.
    parcel.writeInt(id | (size << 16));
  }

  public static boolean isEmulator() {
    // On API 31 and above, the fingerprint and hardware strings are checked; on older releases,
    // only the device name prefix is.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      String fingerprint = Build.FINGERPRINT;
      if (fingerprint.contains("generic") || fingerprint.contains("emulator") || Build.HARDWARE.contains("ranchu")) {
        return true;
      }
    } else if (Build.DEVICE.startsWith("generic")) {
      return true;
    }
    return false;
  }
}
